package unnamed

/**
 * Serializer for a single object instance: nothing is written, and reading returns [objectInstance].
 */
class ObjectInstanceSerializer(val objectInstance: Any) : a28<Any> {
    val annotations: List<Annotation> = emptyList()

    /**
     * Built on first use. Under PUBLICATION, racing threads may each build it, but only one result
     * is kept.
     */
    private val descriptor: TypeDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildClassSerialDescriptor("object")
    }

    override fun b(): TypeDescriptor = descriptor

    /**
     * Writes an empty structure and ignores value, since the object has no fields.
     */
    override fun d(encoder: Encoder2, value: Any) {
        val composite = encoder.beginStructure(b())
        composite.endStructure(b())
    }

    /**
     * Always returns the same objectInstance, never a new object.
     */
    override fun c(decoder: Decoder2): Any {
        val descriptor = b()
        decoder.beginStructure(descriptor).run {
            val index = decodeElementIndex(b())
            // An object has no elements, so the first index read must already mark the end (-1).
            if (index != -1) {
                throw SerializationError("Unexpected index $index")
            }
            endStructure(descriptor)
        }
        return objectInstance
    }
}
