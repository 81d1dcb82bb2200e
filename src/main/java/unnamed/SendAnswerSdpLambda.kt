/*
 * Sends an SDP answer for the current meeting. It gathers the remote API, meeting id, SDP text,
 * optional peer id and retry value, maps the audio action to a category id, and runs a
 * sendAnswerSDP fetch coroutine on the background dispatcher.
 */
package unnamed

class SendAnswerSdpLambda(
    private val audioAction: IceConnectionState?,
    private val meetingClient: MeetingClientImpl,
    private val sdpOffer: RTCPMeetingsMediaData
) {
    suspend fun invoke() {
        val remoteApi = meetingClient.remoteApi
        // Both !! reads throw if the meeting id or the SDP is absent.
        val sessionId = meetingClient.meetingState.id!!
        val sdp = sdpOffer.sdp!!
        val peerId = sdpOffer.iceCandidate?.sdp
        val retry = sdpOffer.retry
        val audioAction = Utf8Processor.getCategoryId(audioAction)
        CoroutineLauncher.withContext(
            CoroutineDispatchers.background,
            MeetingFetchCoroutine(
                "sendAnswerSDP",
                null,
                remoteApi,
                sessionId,
                Draft.AUDIO,
                sdp,
                peerId,
                retry,
                audioAction
            )
        )
    }
}
