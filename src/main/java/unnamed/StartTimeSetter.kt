/*
 * Writes each received start time into the held Compose MutableState.
 */
package unnamed

import androidx.compose.runtime.MutableState

class StartTimeSetter(
    private val startTime: MutableState<Long>,
) : (Long) -> Unit {
    override fun invoke(startTimeRawMs: Long) {
        startTime.value = startTimeRawMs
    }
}
