/*
 * Sends an SDP offer to the remote API on the IO dispatcher. If the request succeeds and is a
 * video request, it switches the RTC connection mode to video. The session id, the offer SDP and
 * the ICE candidate's SDP must all be non-null. Otherwise the !! operators throw
 * NullPointerException before any request is sent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendOfferSdpSuspendLambda(
    audioAction: AudioAction,
    client: MeetingClientImpl,
    request: SdpOffer
)
{
    // withContext suspends until the fetch finishes, so the success check below sees the final
    // response.
    val response = AppscentricCoroutine.withContext(
        IoDispatcher,
        MeetingFetchCoroutine2(
            "sendOfferSDP",
            null,
            client.remoteApi,
            client.meetingState.sessionId!!,
            MediaType.VIDEO,
            request.offerSdp!!,
            request.iceCandidate?.sdp!!,
            request.isVideo,
            request.isRenegotiation,
            AudioActionHelper.getCategoryId(audioAction),
        ),
    )
    // A failed response changes nothing. A successful non-video request also leaves the connection
    // mode as it is.
    if (response.isSuccess())
    {
        if (request.isVideo)
        {
            client.rtcManager.updateConnectionMode(ConnectionMode.VIDEO)
        }
    }
}
