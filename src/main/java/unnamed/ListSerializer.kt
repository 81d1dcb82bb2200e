/*
 * Converts a SerializedList to and from a collection of JSON elements. Reading goes through a
 * generic collection serializer; writing sends each element in turn.
 */
package unnamed

object ListSerializer : KSerializer<SerializedList> {
    override val descriptor: TypeDescriptor
        get() = SerializedListDescriptor

    override fun deserialize(decoder: Decoder2): SerializedList {
        SerializationChecks.checkDecoder(decoder)
        val elements = CollectionSerializer(JsonElementSerializer, 0).deserialize(decoder)
        // The decoded elements keep their order and are cast to a mutable list.
        return SerializedList(elements as MutableList<Any?>)
    }

    override fun serialize(encoder: Encoder2, value: SerializedList) {
        SerializationChecks.checkEncoder(encoder)
        val elementSerializer: KSerializer<*> = JsonElementSerializer
        val listDescriptor = ListDescriptor(elementSerializer.descriptor, 1)
        // The size is read once, and the loop takes exactly that many items from the iterator. For
        // three items, indices 0, 1 and 2 are written.
        val size = value.size
        val composite = encoder.startCollection(listDescriptor, size)
        val iterator = value.iterator()
        for (i in 0..<size) {
            composite.writeElement(
                listDescriptor,
                i,
                elementSerializer,
                iterator.next()
            )
        }
        // Must come after the last element to close the collection.
        composite.finish(listDescriptor)
    }
}
