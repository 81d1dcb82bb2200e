/*
 * Maps an offset to a target through targetOffset after converting it with the state, using the
 * value from any previous animation or zero.
 */
package unnamed

class TargetOffsetLambda(
    private val scrollableOffsetState: ScrollableOffsetState,
    private val targetOffset: (item: Int) -> Int,
) : (Int) -> Int {
    override fun invoke(offset: Int): Int {
        val previousAnimation: ActivityHolder? = scrollableOffsetState.velocityTracker.resolve(scrollableOffsetState.sourceProvider.animatedOffset.getValue()) as ActivityHolder?
        val previousVelocity: Long = if (previousAnimation != null) (previousAnimation.getValue()).a else AlignmentDefaults.b.getZero_YbymL2g()
        val size = offset.toLong()
        // The offset is packed into both halves of the size value
        val calculated = ScrollableOffsetState.convertOffset(scrollableOffsetState, (size and 0xffffffffL) or (size shl 32), previousVelocity)
        // Only the low 32 bits of the result are kept and then negated; for example, if the low
        // half is 12 and the offset is 5, the result is -12 and targetOffset receives -12 - 5 =
        // -17.
        val result: Int = -(calculated and 0xffffffffL).toInt()
        return targetOffset(result - offset)
    }
}
