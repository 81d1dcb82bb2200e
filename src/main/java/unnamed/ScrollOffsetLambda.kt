package unnamed

/**
 * Example: if convertOffset gives 5 for p0 = 10, initialOffset receives -15.
 */
class ScrollOffsetLambda(private val initialOffset: Function1<Int, Int>, private val owner: ScrollableOffsetState) : Function1<Int, Int> {
    override fun invoke(p0: Int): Int {
        // p0 packed as both width and height of a size; the low half of the result is the vertical offset
        return initialOffset(p0.times(-1).minus(ScrollableOffsetState.convertOffset(owner, (p0.toLong() and 0xffffffffL) or (p0.toLong() shl 32), ScrollableOffsetState.currentValue(owner)).toInt()))
    }

}
