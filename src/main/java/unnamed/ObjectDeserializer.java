/*
 * Contract for turning a Gson JSON element into an object of a given type, with a context for
 * nested values.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface ObjectDeserializer {
    Object deserialize(JsonElement json, Type type, DeserializerContext context);
}
