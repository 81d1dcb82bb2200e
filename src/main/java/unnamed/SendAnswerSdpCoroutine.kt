/*
 * Forwards the meeting id, answer SDP, optional candidate SDP, retry flag and category id to
 * zSendAnswerSdp with type wrh.VIDEO.
 */
package unnamed

suspend fun sendAnswerSdp(
    wmedia: wph,
    meetingClient: MeetingClientImpl,
    data: RTCPMeetingsMediaData,
) {
    meetingClient.remoteApi.run {
        // Both this and the SDP throw if null.
        val id = meetingClient.meetingState.meetingId!!
        val type = wrh.VIDEO
        val sdp = data.sdp!!
        val candidate = data.iceCandidate?.sdp
        val retry = data.retry
        val codecType = wmedia.getCategoryId()
        zSendAnswerSdp(id, type, sdp, candidate, retry, codecType)
    }
}
