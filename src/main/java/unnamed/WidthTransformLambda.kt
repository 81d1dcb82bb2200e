package unnamed

class WidthTransformLambda(
    private val initialWidth: (Int) -> Int,
) : (IntSize) -> IntSize {
    override fun invoke(size: IntSize): IntSize {
        return IntSize(transform(size.packedValue))
    }

    /**
     * Only the width goes through initialWidth and the height is kept. With doubling, 10x5 becomes
     * 20x5.
     */
    fun transform(packedSize: Long): Long {
        // Width sits in the upper 32 bits, height in the lower 32 bits.
        val packed = ((packedSize and 0xffffffffL).toInt().toLong() and 0xffffffffL) or
            (initialWidth((packedSize shr 32).toInt()).toLong() shl 32)
        return packed
    }
}
