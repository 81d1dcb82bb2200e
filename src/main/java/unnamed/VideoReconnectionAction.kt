/*
 * Requests a video reconnection for the current meeting. If the remote call succeeds, it switches
 * the RTC manager to video mode.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class VideoReconnectionAction(
    private val client: MeetingClientImpl,
    private val state: AudioAction,
) {
    suspend operator fun invoke() {
        val meetingState = client.meetingState
        // Does nothing unless reconnection is allowed and no reconnection is already active.
        if (!meetingState.reconnectAllowed.state.value || meetingState.activeReconnection.state.value != null) return
        val remote = client.remoteApi
        // Both ids must be present; a missing one throws.
        val sessionId = meetingState.sessionId!!
        val callId = client.session?.call?.callId!!
        val durationMs = ChatSessionUtils.durationOf(state)
        // The request runs on the IO dispatcher, then control returns to the caller's context.
        val result = withContext(CoroutineDispatchers.io) { remote.sendReconnection(sessionId, MediaConnectionMode.VIDEO, callId, durationMs) }
        if (result.isSuccess()) {
            client.rtcManager.setConnectionMode(ConnectionMode.VIDEO)
        }
    }
}
