package unnamed

class InitialOffsetLambda(
    val initialOffset: (fullWidth: Int) -> Int,
    private val layoutState: ScrollableOffsetState
) : (Int) -> Int {

    override fun invoke(fullWidth: Int): Int {
        // size with width and height both fullWidth, packed as an IntSize
        val size = (fullWidth.toLong() shl 32) or (fullWidth.toLong() and 0xFFFFFFFFL)
        val value = currentValue(layoutState)
        val from = (convertOffset(layoutState, size, value) shr 32).toInt()
        // If from is 20 and fullWidth is 100, initialOffset receives -120.
        return initialOffset(-from - fullWidth)
    }
}
