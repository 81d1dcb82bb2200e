/*
 * Declares reads of single elements by descriptor and element index. These cover primitives,
 * strings, and nested or message objects decoded through a deserializer with the element's
 * previous value. It also declares an element-count query, a factory accessor and a clear call for
 * a descriptor.
 */
package unnamed;

public interface CompositeDecoder {

    SelectDialogBinding getFactory();
    void clear(SerialDescriptor descriptor);
    Decoder getMessage(PrimitiveArrayType descriptor, int index);
    Object getMessageObject(SerialDescriptor descriptor, int index, KSerializerArray deserializer, Object oldValue);
    Object getNestedObject(SerialDescriptor descriptor, int index, KSerializerArray deserializer, Object oldValue);
    long getLong(SerialDescriptor descriptor, int index);
    int getSize(SerialDescriptor descriptor);
    float getFloat(PrimitiveArrayType descriptor, int index);
    byte getByte(PrimitiveArrayType descriptor, int index);
    boolean getBoolean(SerialDescriptor descriptor, int index);
    int readInt(PrimitiveArrayType descriptor, int index);
    double getDouble(PrimitiveArrayType descriptor, int index);
    char getChar(PrimitiveArrayType descriptor, int index);
    String getString(SerialDescriptor descriptor, int index);
    short getShort(PrimitiveArrayType descriptor, int index);

}
