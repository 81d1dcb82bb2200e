/*
 * Abstract holder of one string value, serialized through AdditionalInfoSerializer as its
 * annotation names.
 */
package unnamed;

@SerializableWith(with = AdditionalInfoSerializer.class)
public abstract class SerialValue {
    public final String value;

    public SerialValue(String value) {
        this.value = value;
    }
}
