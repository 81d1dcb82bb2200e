/*
 * Drag node driven by public mutable fields. Drags run through dragState, and the pre-scroll and
 * post-scroll calls start coroutines only when a real callback has replaced the no-op sentinel.
 */
package unnamed

class DraggableStateNode(
    canDrag: Function1<*, *>,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    orientation: Orientation
) : BaseDraggableNode(canDrag, enabled, interactionSource, orientation) {

    @JvmField
    var draggable: Boolean = false

    @JvmField
    var preScroll: Function3<*, *, *, *>? = null

    @JvmField
    var postScroll: Function3<*, *, *, *>? = null

    @JvmField
    var reversed: Boolean = false

    @JvmField
    var dragState: DragState? = null

    @JvmField
    var dragOrientation: Orientation? = null

    override fun isDraggable(): Boolean {
        return draggable
    }

    override suspend fun drag(forEachDelta: DragEvents.ForEachDelta) {
        // dragState must be set before a drag starts, or the !! throws. The delta loop runs under
        // MutatePriority.UserInput.
        dragState!!.drag(MutatePriority.UserInput, DragDeltaSuspendLambda(forEachDelta, this, null))
    }

    override fun dispatchPreScroll(available: Offset) {
        // Does nothing when the node is detached or preScroll is still NoOpPreScroll. UNDISPATCHED
        // starts the lambda at once on the calling thread and runs it until its first suspension.
        if (isAttached && preScroll != NoOpPreScroll) {
            coroutineScope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = StartPositionSuspendLambda(this, available, null)
            )
        }
    }

    override fun dispatchPostScroll(available: Offset) {
        // Uses the same guard as pre-scroll, checking postScroll against NoOpPostScroll.
        if (isAttached && postScroll != NoOpPostScroll) {
            coroutineScope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = EndPositionSuspendLambda(this, available, null)
            )
        }
    }
}
