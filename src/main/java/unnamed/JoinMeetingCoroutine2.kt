/*
 * Gathers the join parameters from the meeting's session, media settings and account. It hands all
 * of them to a MeetingApiCall run through kmi.Z with ai4.b, then maps that call's outcome with
 * ResultMapper.toResult. The non-null assertions throw before any request is built if the session
 * has no base URL, the account has no user id, or meeting info is absent.
 */
package unnamed

/**
 * Подключается к встрече [meetingId] в фоновом диспетчере с параметрами текущей сессии [meeting]
 * и преобразует полученный ответ.
 */
internal suspend fun JoinMeetingCoroutine2(
    meeting: MeetingClientImpl,
    meetingId: String,
    startTime: Long?,
    audioOnly: Boolean,
    scope: qv3,
): Any? {
    val repository = meeting.repository
    val session = meeting.session
    val baseUrl = session.baseUrl!!

    val micEnabled = meeting.mediaSettings.isMicEnabled()
    val cameraEnabled = meeting.mediaSettings.isCameraEnabled()
    val ownerId: String = meeting.account?.user?.id!!
    val isSilent = meeting.session.meetingInfo?.let {
        MemberRole.isSilentMember(it.member.role.value)
    }!!

    val viewModel = meeting.session
    val joinMode = viewModel.joinMode
    // A missing title is sent as an empty string.
    val title = viewModel.title ?: ""
    // Restriction applies only when restrictions exist and are both enabled and applicable;
    // otherwise it is false.
    val canRestrict = viewModel.meetingInfo?.restrictions?.let { it.enabled && it.applicable } ?: false

    val result = ai4.b.let {
        kmi.Z(
            it,
            MeetingApiCall(
                "joinMeeting", null, repository, baseUrl, meetingId, micEnabled, cameraEnabled,
                ownerId, isSilent, joinMode, title, startTime, canRestrict, audioOnly,
            ),
        )
    }
    return ResultMapper.toResult(result)
}
