/*
 * Function object that turns an initial offset into a target offset, using the size state stored
 * for the current target state (or AlignmentDefaults.Zero) as a threshold.
 */
package unnamed

class OffsetAnimationLambda(private val offsetState: ScrollableOffsetState, private val targetOffset: (Int) -> Int) :
    (Int) -> Int {
    override fun invoke(initialValue: Int): Int {
            val sizeState = offsetState.velocityTracker.get(offsetState.sourceProvider.targetState.value) as ActivityHolder?

            val visibilityThreshold = if (sizeState != null) (sizeState.value as AlignmentDefaults).packedValue
                else AlignmentDefaults.Zero.packedValue

            // Packs the value as both width and height
            val size = (initialValue.toLong() and 0xffffffffL) or (initialValue.toLong() shl 32)
            val originalOffset = ScrollableOffsetState.calculateOffset(offsetState, size, visibilityThreshold)
            // The upper 32 bits of the computed offset are negated and initialValue subtracted;
            // upper half 10 with initialValue 5 gives -15 passed to targetOffset.
            val adjustedOffset =
                targetOffset(
                    -(originalOffset shr 32).toInt() - initialValue
                )

            return adjustedOffset
    }
}
