package unnamed

class JoinMeetingCoroutine(
    private val meetingClient: MeetingClientImpl,
    private val conferenceInfo: ConferenceInfo,
) {
    suspend operator fun invoke() {
        // A reconnect restarts upstream video rather than doing a full join.
        val connectionState = if (conferenceInfo.isReconnect) {
            IceConnectionState.RECONNECT_VIDEO_UPSTREAM
        } else {
            IceConnectionState.JOIN_MEETING
        }
        meetingClient.enableVideo(connectionState, true)
    }
}
