/*
 * Maps an exit state to a packed offset. The offset is nonzero only for PostExit, and only when
 * both start and target alignments exist, differ, and a size change is present.
 */
package unnamed

class TransitionOffsetLambda(
    private val owner: ResolveTargetOwner,
    private val target: Long
) : (ExitState) -> PackedOffset {
    override fun invoke(exitState: ExitState): PackedOffset = PackedOffset(computeOffset(exitState))

    private fun computeOffset(state: ExitState): Long {
        if (owner.startAlignment == null) return PackedOffset.Zero.packedValue
        if (owner.targetAlignment() == null) return PackedOffset.Zero.packedValue
        if (owner.startAlignment == owner.targetAlignment()) return PackedOffset.Zero.packedValue
        return when (state) {
            ExitState.Visible -> PackedOffset.Zero.packedValue
            ExitState.PreEnter -> PackedOffset.Zero.packedValue
            ExitState.PostExit -> {
                val change = (owner.transitionHolder as LrfHolder).source.changeSize
                if (change != null) {
                    // The size comes from the change's size lambda applied to target; both
                    // alignments then place that size within target, left-to-right.
                    val size = change.sizeLambda(AlignmentDefaults(target))
                        .value
                    val targetOffset = owner.targetAlignment()!!.align(target, size, DirectionMode.Ltr)
                    val startOffset = owner.startAlignment!!.align(target, size, DirectionMode.Ltr)
                    // The offset is the difference between the positions that the target and start
                    // alignments produce.
                    PackedOffset.difference(targetOffset, startOffset)
                } else {
                    PackedOffset.Zero.packedValue
                }
            }
        }
    }
}
