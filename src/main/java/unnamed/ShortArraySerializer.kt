/*
 * Serializes ShortArray element by element through ShortSerializer, using ShortArrayBuilder as the
 * growable buffer while decoding.
 */
package unnamed

object ShortArraySerializer : ArraySerializer<Short, ShortArray, ShortArrayBuilder>(ShortSerializer) {
    override fun collectionSize(collection: ShortArray): Int = collection.size
    /**
     * The builder takes the given array itself as its buffer, without copying it. position = size
     * marks every existing element as filled, so later reads append after them.
     */
    override fun toBuilder(values: ShortArray): ShortArrayBuilder {
        val builder = ShortArrayBuilder()
        builder.buffer = values
        builder.position = values.size
        builder.ensureCapacity(10)
        return builder
    }
    override fun empty(): ShortArray = ShortArray(0)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder) {
        val element = decoder.decodeShortElement(descriptor, index)
        // Runs before each store, which writes at position and then advances it by one.
        ArrayBuilders.ensureExtraCapacity(builder)
        builder.buffer[builder.position++] = element
    }
    override fun writeContent(encoder: CompositeEncoder, value: ShortArray, size: Int) {
        // Writes only the first size elements, with element index i as the position.
        for (i in 0 until size) encoder.encodeShortElement(descriptor, i, value[i])
    }
}
