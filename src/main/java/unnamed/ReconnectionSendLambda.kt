/*
 * Runs as a suspend block: it checks the meeting state, performs one reconnection call on the IO
 * dispatcher and, if that call succeeds, reports audio to the RTC manager.
 */
package unnamed

/**
 * Sends an audio reconnection request for the current meeting and, on success,
 * reports the audio connection mode to the RTC manager.
 */
class ReconnectionSendLambda(
    private val `this$0`: MeetingClientImpl,
    private val `$timestamp`: AudioAction
) : suspend (AsyncScope) -> Unit {

    override suspend fun invoke(scope: AsyncScope) {
        // The block continues only while isLoading holds true and no error is set; in every other
        // case it returns without sending anything.
        if (!(`this$0`.meetingState.isLoading.state.value as Boolean) || `this$0`.meetingState.error.state.value != null) {
            return
        }
        val client = `this$0`
        val networkMonitor = client.networkMonitor
        val meetingId = client.meetingState.meetingId!!
        val wrh1 = Draft.AUDIO
        // Both meetingId and the ticket content id must be non-null, or the !! throws before the
        // request is made.
        val id = client.ticket?.content?.id!!
        val timestamp = AudioActions.timestampOf(`$timestamp`)
        val defaultDispatcher = DefaultDispatchers.dispatcher
        // The block suspends here until the call returns on the IO dispatcher.
        val onh1: ApiResponse<*> = ContextSwitching.switchTo(
            BackgroundDispatchers.io,
            NetworkCallLambda("sendReconnection", null, networkMonitor, meetingId, wrh1, id, timestamp)
        )
        if (onh1.isSuccess()) {
            client.rtcManager.sendMediaState(MediaKind.AUDIO)
        }
    }
}
