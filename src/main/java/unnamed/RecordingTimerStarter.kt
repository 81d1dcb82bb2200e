/*
 * Restarts a recording timer: any earlier job in the shared reference is cancelled, and a new IO
 * coroutine feeds ticks computed from startTime into recordingTimer.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class RecordingTimerStarter(
    private val timerJob: Ref.ObjectRef<Job>,
    private val startTime: MutableState<*>,
    private val recordingTimer: MutableState<*>
) {
    fun start(scope: CoroutineScope) {
        timerJob.element?.cancel()
        timerJob.element = scope.launch(Dispatchers.IO) {
            // startTime must hold a Number, or the cast throws inside the coroutine.
            flow(RecordingTimerTicker((startTime.value as Number).toLong(), null))
                .collect(StateValueCollector(recordingTimer, 2))
        }
    }
}
