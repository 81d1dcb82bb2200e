/*
 * Picks which media to re-establish by comparing action with keys held in state. The full path
 * resets audio, frees video and clears the connection map before a retry request. The audio and
 * video paths each send a reconnection request for one media type, tagged with the current session
 * ID, on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Waits five seconds, then retries the reconnection matching the action every five seconds while active.
@Suppress("UNCHECKED_CAST")
internal suspend fun MeetingSession.startReconnection(action: String?) {
    delay(5000)
    while (currentCoroutineContext().isActive) {
        try {
            // An action equal to none of the keys does nothing this round, and the loop still
            // waits and repeats.
            when (action) {
                state.reconnectAllKey -> {
                    // A failure while resetting audio is captured by runCatching and handed to
                    // ResultUtils.report, so it does not end the round.
                    val result = runCatching { media.audioSession?.updateState(MediaState.UNDEFINED) }
                    ResultUtils.report(result)
                    media.releaseVideo()
                    state.connectionMap = HashMap()
                    // A null meeting ID or session ID throws here, and the catch below absorbs it
                    // until the next round.
                    val meetingId = state.meetingId!!
                    withContext(
                        Dispatchers.IO,
                        RetryRequest("retry", null, repository, meetingId) as suspend CoroutineScope.() -> Any?
                    )
                }
                state.audioReconnectKey -> {
                    val result = runCatching { media.audioSession?.updateState(MediaState.UNDEFINED) }
                    ResultUtils.report(result)
                    val meetingId = state.meetingId!!
                    val sessionId = connection?.info?.sessionId!!
                    withContext(
                        Dispatchers.IO,
                        ReconnectionRequest(
                            "sendReconnection", null, repository, meetingId, MediaType.AUDIO, sessionId, null
                        ) as suspend CoroutineScope.() -> Any?
                    )
                }
                state.videoReconnectKey -> {
                    media.releaseVideo()
                    state.connectionMap = HashMap()
                    val meetingId = state.meetingId!!
                    val sessionId = connection?.info?.sessionId!!
                    withContext(
                        Dispatchers.IO,
                        ReconnectionRequest(
                            "sendReconnection", null, repository, meetingId, MediaType.VIDEO, sessionId, null
                        ) as suspend CoroutineScope.() -> Any?
                    )
                }
            }
        } catch (e: Exception) {
            MeetingClient.logger
        }
        // delay throws once the coroutine is cancelled, so this wait ends a cancelled loop even
        // when the round's exception was caught.
        delay(5000)
    }
}
