/*
 * Collects status updates from the active call controller, and for each new state clears the
 * scheduler and stores it as the last status. With no controller, or no flow, it returns without
 * collecting.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CallStatusObserver {
    suspend operator fun CoroutineScope.invoke() {
        CallWindowController.activeController?.let { control ->
            control.onUpdateCallStatus()?.collectLatest { state ->
                CallDispatcher.dispatch {
                    CallWindowController.scheduler.clear(state, null)
                }
                CallWindowController.lastCallStatus = state
            }
        }
    }
}
