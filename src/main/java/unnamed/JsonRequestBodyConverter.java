/*
 * Turns an object into a JSON request body. The adapter writes it as UTF-8 text into an in-memory
 * Buffer2, and the buffer's whole content becomes the body under a fixed JSON media type.
 */
package unnamed;

import com.google.gson.TypeAdapter;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter implements BodyConverter {

    public static final MediaType MEDIA_TYPE;

    public final com.google.gson.a gson;

    public final TypeAdapter adapter;

    public JsonRequestBodyConverter(com.google.gson.a gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer2 buffer = new Buffer2();

        OutputStreamWriter writer = new OutputStreamWriter(new OutputStreamAdapter(buffer, 0), StandardCharsets.UTF_8);

        JsonStreamWriter jsonWriter = this.gson.j(writer);
        this.adapter.write(jsonWriter, obj);
        // Closed before the buffer is read, so writing has ended when its size is taken.
        jsonWriter.close();

        ByteString2 content = buffer.readByteString(buffer.size);   // Entire Buffer2

        return RequestBody.create(MEDIA_TYPE, content);
    }

    static {
        // Built once when the class loads and shared by every conversion.
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    }
}
