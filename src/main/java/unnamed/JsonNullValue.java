/*
 * Single shared value for JSON null, whose content is the text null and which serializes through
 * NullValueSerializer.
 */
package unnamed;

@SerializerBinding(with = NullValueSerializer.class)
public final class JsonNullValue extends PrimitiveValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    @Override
    public final String getContent() {
        return "null";
    }

    public final ValueSerializer serializer() {
        return NullValueSerializer.instance;
    }
}
