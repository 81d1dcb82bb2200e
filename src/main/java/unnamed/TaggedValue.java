/*
 * Holds a field descriptor with a value that the constructor always takes as a
 * GeneratedMessageLite.
 */
package unnamed;

public final class TaggedValue {
    public final FieldDescriptor descriptor;
    public final Object value;

    public TaggedValue(GeneratedMessageLite generatedMessageLite, FieldDescriptor fieldDescriptor) {
        this.value = generatedMessageLite;
        this.descriptor = fieldDescriptor;
    }
}
