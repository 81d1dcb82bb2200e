/*
 * Detects a vertical drag gesture. It waits for the first down, then for the pointer to pass the
 * drag slop, then follows vertical movement until the gesture ends or is cancelled.
 */
package unnamed

class ClickDragTracker {

    suspend fun PointerInputScope.detectVerticalDrag(
        onDragStart: (Offset) -> Unit,
        onVerticalDrag: (PointerInputChange, Float) -> Unit,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
    ) {
        val initDown = AwaitUtils.awaitFirstDown(this)
        var initVerticalDrag = 0f
        // The slop callback stores its second argument, so the first onVerticalDrag call reports
        // that amount instead of zero.
        val initialPointerEvent =
            TimedActions.awaitDragSlop(this, initDown.id, initDown.index) { change, over ->
                change.consume()
                initVerticalDrag = over
            }
        // When no event comes back, none of the callbacks run, not even onDragCancel.
        if (initialPointerEvent != null) {
            onDragStart.invoke(Offset(initialPointerEvent.position))
            onVerticalDrag(initialPointerEvent, initVerticalDrag)
            val dragSuccess =
                TimedActions.verticalDrag(
                    this,
                    initialPointerEvent.id
                ) { change ->
                    onVerticalDrag(
                        change,
                        // The low 32 bits of the packed offset hold the vertical component
                        Float.fromBits((change.positionChange(false) and 0xffffffffL).toInt())
                    )
                    // Each change is consumed after it is reported.
                    change.consume()
                }
            if (dragSuccess) {
                onDragEnd()
            } else {
                onDragCancel()
            }
        }
    }
}
