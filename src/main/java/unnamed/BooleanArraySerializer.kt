/*
 * Serializes a BooleanArray by writing its elements one by one, and deserializes it by appending
 * each decoded element to a growable p71 builder. The builder keeps the array in a and the count
 * of filled slots in b.
 */
package unnamed

/**
 * [KSerializer] for kotlin [BooleanArray] type.
 */
class BooleanArraySerializer(primitiveSerializer: a28) : b2c(primitiveSerializer) {

    /**
     * Size of the collection when encoding, taken from the array length.
     */
    override fun h(o: Any?): Int {
        val content = o as BooleanArray
        return content.size
    }

    /**
     * Decodes the element at index and stores it at the builder's current count, then advances
     * that count by one.
     */
    override fun j(decoder: a13, index: Int, o: Any?) {
        val builder = o as p71
        val element = decoder.C(b, index)
        z1c.c(builder)
        builder.a[builder.b++] = element
    }

    /**
     * Wraps an existing array so decoding can keep appending after its last element, e.g. a
     * 3-element array starts with b = 3.
     */
    override fun k(o: Any?): Any {
        val content = o as BooleanArray
        val builder = p71()
        builder.a = content
        builder.b = content.size
        builder.b(10)
        return builder
    }

    override fun n(): Any = BooleanArray(0)

    /**
     * Writes only the first size elements, each with its own index.
     */
    override fun o(encoder: c13, o: Any?, size: Int) {
        val content = o as BooleanArray
        for (i in 0 until size) {
            encoder.i(b, i, content[i])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanArraySerializer(t71.a)
    }
}
