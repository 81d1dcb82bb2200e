package unnamed

/**
 * Transformation function that converts a packed offset value to IntOffsetValue.
 * Extracts x and y components from the packed long value.
 */
object LongToIntOffsetMapper : Function1<iq7, IntOffsetValue> {

    override fun invoke(value: iq7): IntOffsetValue {

        // Extract x from upper 32 bits and y from lower 32 bits
        val x = (value.a shr 32).toInt()
        // Example: 0x0000000300000005 gives x = 3, y = 5; each half keeps its sign.
        val y = (value.a and 0xFFFFFFFFL).toInt()

        return IntOffsetValue(x, y)
    }
}
