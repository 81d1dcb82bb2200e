/*
 * Encodes a map as one collection whose elements alternate key and value, and decodes it one entry
 * at a time into a mutable builder. Entry i takes element indices 2i (key) and 2i+1 (value); for
 * example, {a=1, b=2} is written as a, 1, b, 2 at indices 0 to 3.
 */
package unnamed

internal abstract class AbstractMapSerializer<K, V, C, B : MutableMap<K, V>>(
    @JvmField val keyDescriptor: ElementSerializer<K>,
    @JvmField val valueDescriptor: ElementSerializer<V>
) : CollectionSerializerBase<C, B>() {

    final override fun serialize(encoder: Encoder2, value: C) {
        val size = sizeOf(value)
        val thisDescriptor = descriptor
        val compositeEncoder = encoder.encodeCollection(thisDescriptor, size)
        // keys and values are written alternately, so each entry takes two element indices
        entriesOf(value).withIndex().forEach { (index, entry) ->
            compositeEncoder.encodeSerializableElement(descriptor, index * 2, keyDescriptor, entry.key)
            compositeEncoder.encodeSerializableElement(descriptor, index * 2 + 1, valueDescriptor, entry.value)
        }
        compositeEncoder.endStructure(thisDescriptor)
    }

    final override fun merge(decoder: MessageFieldReader, index: Int, builder: B) {
        val key = decoder.getNestedObject(descriptor, index, keyDescriptor, null)
        // The decoder must report the index just after the key; any other index breaks the
        // key-value pairing and fails the require.
        val valueIndex = decoder.getSize(descriptor)
        require(valueIndex == index + 1) {
            "Value must follow key in a map, index for key: $index, returned index for value: $valueIndex"
        }
        // For a repeated key with a non-primitive value, the existing value is passed to the
        // decoder to be merged into; otherwise the value is decoded fresh and a later duplicate
        // replaces the earlier one.
        builder.put(
            key, if (builder.containsKey(key) && valueDescriptor.descriptor.kind !is PrimitiveValueKind) {
                decoder.getNestedObject(descriptor, valueIndex, valueDescriptor, builder.getValue(key))
            } else {
                decoder.getNestedObject(descriptor, valueIndex, valueDescriptor, null)
            }
        )
    }
}
