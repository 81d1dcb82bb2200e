/*
 * Serializes DoubleArray values through the ArraySerializer flow: decoding turns an existing array
 * into a growable builder and appends each decoded double at the builder's position, while
 * encoding writes the first size elements one by one with their index.
 */
package unnamed

class DoubleArraySerializer(elementSerializer: KSerializer<*>) : ArraySerializer(elementSerializer) {
    public override fun getSize(p0: Any?): Int {
        return (p0 as DoubleArray).size
    }

    public override fun appendElement(
        decoder: MessageFieldReader,
        index: Int,
        o: Any?
    ) {
        val builder = (o as DoubleArrayBuilder)
        val element: Double = decoder.getDouble(descriptor, index)
        // Capacity is ensured before the post-increment, so the write at the old position lands
        // inside the buffer.
        ArrayBuilder.ensureDefaultCapacity(builder)
        val i = builder.position++
        (builder.buffer)[i] = element
    }

    public override fun toBuilder(o: Any?): Any? {
        val array = o as DoubleArray
        val builder = DoubleArrayBuilder()
        // The builder starts from the incoming array with position at its length, so new elements
        // are appended after the existing ones.
        builder.buffer = array
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    public override fun empty(): Any? {
        return DoubleArray(0)
    }

    public override fun serializeContent(
        encoder: CompositeEncoder,
        o: Any?,
        size: Int
    ) {
        val content = (o as DoubleArray)
        for (i in 0..<size) {
            encoder.encodeDoubleElement(descriptor, i, content.get(i))
        }
    }

    companion object {
        @JvmField
        val instance = DoubleArraySerializer(DoublePrimitiveSerializer)
    }
}
