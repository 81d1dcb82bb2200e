/*
 * Sends a data-channel SDP offer through chat.remoteApi with the session id, the offer's SDP, ICE
 * candidate, reconnection and retry values, and callId's category id as access key; any null
 * required value throws.
 */
package unnamed

class SendOfferSdpCoroutine(
    val callId: AudioAction,
    val chat: MeetingClientImpl,
    val callInfo: SdpOffer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        chat.remoteApi.sendOfferSDP(
            dcid = chat.meetingState.sessionId!!,
            mediaType = MediaType4.DATA_CHANNEL,
            sdp = callInfo.sdp!!,
            iceCandidate = callInfo.iceCandidate?.sdp!!,
            reconnection = callInfo.reconnection,
            retry = callInfo.retry,
            accessKey = callId.getCategoryId(),
        )
    }
}
