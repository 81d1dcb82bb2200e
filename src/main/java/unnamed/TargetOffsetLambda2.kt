/*
 * Computes a scroll target offset from the available size: looks up the packed size stored for the
 * current target state, converts the available size against it, and passes the difference of their
 * lower halves to targetOffset.
 */
package unnamed

class TargetOffsetLambda(
    private val scrollableOffsetState: ScrollableOffsetState,
    private val targetOffset: (Int) -> Int
) : (Int) -> Int {
    override fun invoke(availableSize: Int): Int {
        val state = scrollableOffsetState
        val displaySource = state.sourceProvider.targetState
        val displaySourceVal = displaySource.value

        // With no entry for the target state, AlignmentDefaults' zero value is used instead.
        val snapStateData = state.velocityTracker.get(displaySourceVal) as ActivityHolder?
        val targetSize = if (snapStateData != null) {
            (snapStateData.value as AlignmentDefaults).packedValue
        } else {
            AlignmentDefaults.Companion.getZero_YbymL2g()
        }

        val initialItemSize = availableSize.toLong()

        // The size is packed with the same value in both halves of the long.
        val offsetVal = ScrollableOffsetState.convertOffset(
            state,
            (initialItemSize and 0xffffffffL) or (initialItemSize shl 32),
            targetSize
        )

        // The lower 32 bits hold the vertical component.
        val targetSizeInt = (targetSize and 0xffffffffL).toInt()
        val offsetValInt = (offsetVal and 0xffffffffL).toInt()

        // A target lower half of 300 and a converted lower half of 120 pass 180 to targetOffset.
        return targetOffset(targetSizeInt - offsetValInt)
    }
}
