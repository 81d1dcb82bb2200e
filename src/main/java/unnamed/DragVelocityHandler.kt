/*
 * Handles each drag step once the controller allows dragging: it creates the event channel if
 * needed, starts the velocity loop once, then updates the tracker and sends the drag amount to the
 * channel.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch

class DragVelocityHandler(private val controller: DragController, private val velocityTracker: PointerVelocityTracker) : (ActionEvent, ActionEvent, Offset) -> Unit {
    override fun invoke(activeEvent: ActionEvent, currentEvent: ActionEvent, offset: Offset) {
        if (controller.canDrag(activeEvent)) {
            controller.apply {
                // The started flag keeps the loop from being launched twice, and an existing
                // channel is reused rather than replaced.
                if (!started) {
                    if (channel == null) {
                        channel = ComposeUtils2.createChannel(Int.MAX_VALUE, 6, null)
                    }
                    started = true
                    scope().launch(block = DragVelocityLoop(controller))
                }
            }
            velocityTracker.updateBuffers(activeEvent)
            val dragAmount = Offset.i(currentEvent.position, offset)
            controller.apply {
                // trySend does not suspend, and nothing is sent while channel is null.
                channel?.trySend(DragOffsetEvent(dragAmount))
            }
        }
    }
}
