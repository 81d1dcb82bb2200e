/*
 * After a set delay, replays a captured touch event as a drag, unless the layout became ready in
 * the meantime.
 */
package unnamed

import android.view.MotionEvent
import kotlinx.coroutines.delay

class MotionEventDelayLambda(
    private val dragListener: LauncherDragListener,
    private val event: MotionEvent,
) {
    suspend operator fun invoke() {
        delay(LauncherManager.animationDuration)
        if (!LauncherManager.isLayoutReady) dragListener.handleDrag(event)
        // Cleared on every run, whether or not the drag was handled.
        LauncherManager.isActive = false
    }
}
