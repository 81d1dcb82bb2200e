/*
 * Starts joining a meeting in the client's coroutine scope, either as a fresh join or as a
 * reconnect.
 */
package unnamed

fun joinMeeting(meetingClient: MeetingClientImpl, conferenceInfo: ConferenceInfo): suspend qv3.() -> Unit = {
    val meetingId = conferenceInfo.meetingId!!
    val joinType = if (conferenceInfo.reconnecting) {
        MeetingJoinType.RECONNECT_AUDIO_DOWNSTREAM
    } else {
        MeetingJoinType.JOIN_MEETING
    }
    val joinOptions = dyb.f(conferenceInfo.joinOptions) ?: emptyList()
    runCatching {
        kmi.F(
            meetingClient.coroutineScope,
            ai4.b,
            null,
            JoinMeetingRequestLambda(meetingClient, meetingId, joinType, joinOptions, null),
            2
        )
        Unit
    }
}
