/*
 * Shifts an inner timeline later by offset: indices below offset are answered here, and later ones
 * go to the inner timeline with offset subtracted.
 */
package unnamed

class OffsetTimeline(val inner: TimelineBase, val offset: Long) : TimelineBase {
    override fun isEmpty(): Boolean = inner.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (other !is OffsetTimeline) return false
        return other.offset == offset && other.inner == inner
    }

    /**
     * Mixes both fields that equals compares, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = inner.hashCode() * 31 + offset.hashCode()

    /**
     * The index from computeIndex already includes offset, which selectAt then removes before
     * calling inner.
     */
    override fun select(
        initialValue: StateFlowHolder,
        targetValue: StateFlowHolder,
        initialVelocity: StateFlowHolder
    ): StateFlowHolder =
        selectAt(computeIndex(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity)

    override fun selectAt(
        index: Long,
        initialValue: StateFlowHolder,
        targetValue: StateFlowHolder,
        initialVelocity: StateFlowHolder
    ): StateFlowHolder =
        if (index < offset) {
            // Before the offset, selectAt returns the third argument while selectBefore returns
            // the first.
            initialVelocity
        } else {
            // Example: offset 5 and index 7 ask the inner timeline for index 2.
            inner.selectAt(index - offset, initialValue, targetValue, initialVelocity)
        }

    override fun selectBefore(
        index: Long,
        initialValue: StateFlowHolder,
        targetValue: StateFlowHolder,
        initialVelocity: StateFlowHolder
    ): StateFlowHolder =
        if (index < offset) {
            initialValue
        } else {
            inner.selectBefore(index - offset, initialValue, targetValue, initialVelocity)
        }

    override fun computeIndex(
        initialValue: StateFlowHolder,
        targetValue: StateFlowHolder,
        initialVelocity: StateFlowHolder
    ): Long = inner.computeIndex(initialValue, targetValue, initialVelocity) + offset
}
