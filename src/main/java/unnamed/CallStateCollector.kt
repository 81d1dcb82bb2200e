/*
 * Forwards each call status value from the current CallHolder handler's update flow to the given
 * callback, and does nothing when no handler is set.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CallStateCollector(private val callState: (CallState2) -> Unit) {

    suspend fun collectCallState(coroutineScope: CoroutineScope) {
        CallHolder.handler?.onUpdateCallStatus()?.let { flow ->
            CoroutineBridge.collect(flow) { value: CallState2 ->
                callState(value)
            }
        }
    }
}
