/*
 * If the anchors give targetValue a position, the drag owner's offset jumps there, its velocity is
 * zeroed and the drag target cleared.
 */
package unnamed

class TargetValueUpdater(
    private val state: ChatScope,
    private val targetValue: Any?
) : Function0<Unit> {
    override fun invoke() {
        val scope = state.dragScope
        val offset = (state.anchors() as AnchorPositions).positionOf(targetValue)
        // Snap to the anchor only when the target has a position.
        if (!offset.isNaN()) {
            val owner = scope.owner
            owner.offsetState.setFloatValue(offset)
            owner.velocityState.setFloatValue(0.0f)
            state.setDragTarget(null)
        }
        // Runs even for a NaN offset, so the value changes without moving.
        state.setCurrentValue(targetValue)
    }
}
