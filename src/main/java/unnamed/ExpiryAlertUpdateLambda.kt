/*
 * Rebuilds the meeting's expiry alert times from new config, then restarts the expiry job. Each
 * alert value times 60000 is subtracted from the time limit, so a limit of 600000 with alert 5
 * gives 300000.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExpiryAlertUpdateLambda(
    val client: MeetingClientImpl,
    val alertConfig: ConferenceInfo,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val expiryState = client.meetingState
        val newTimeLimit = alertConfig.meetingTimeLimit
        val newAlertTiming = alertConfig.expiryAlertBannerTiming

        expiryState.baseTime = newTimeLimit
        expiryState.alertTimes.clear()
        for (alert in newAlertTiming) {
            expiryState.alertTimes.add(expiryState.baseTime - (alert.toLong() * 60000))
        }

        val state = client.meetingState
        // Cancelling first keeps only one expiry job running.
        state.expiryJob?.cancel(null)
        state.expiryJob = client.scope.launch(
            state.alertContext,
            block = ActiveRefreshLoop(client)
        )
    }
}
