/*
 * Builds an RtcpMeetingMember for the local user from the meeting state and the RTC manager's
 * audio flags, then saves it through the repository on the IO dispatcher. The conference id, user
 * id and username must be set, or the non-null assertions throw.
 */
package unnamed

/** Builds the conference member entry for the current user and hands it to the repository. */
internal class SyncUserLambda(
    private val owner: MeetingClientImpl,
    private val settings: ConferenceDetails,
) {
    suspend operator fun invoke() {
        val repository = owner.repository
        val conferenceId = owner.meetingState.conferenceId!!
        val userId = owner.meetingState.config?.userId!!
        val username = owner.meetingState.config?.username!!
        val mic = owner.rtcManager.isMicEnabled()
        // Speaker counts as enabled only when the RTC manager reports it on and neither speaker
        // nor audio is restricted.
        val speakerEnabled = owner.rtcManager.isSpeakerEnabled() &&
            owner.meetingState.config?.isRestrictSpeaker() != true &&
            owner.meetingState.config?.isRestrictAudio() != true
        // With video restricted, video is true unless the user is in videoUserIds, and a null list
        // also gives true. Without the restriction, video is false.
        val video = if (owner.meetingState.config?.isRestrictVideo() == true) {
            val videoUserIds = settings.videoUserIds
            if (videoUserIds != null) {
                !videoUserIds.contains(owner.meetingState.config?.userId!!)
            } else {
                true
            }
        } else {
            false
        }
        val member = RtcpMeetingMember(
                userId = userId,
                displayName = username,
                type = ViewType.USER,
                status = MappedRow.ACTIVE,
                role = GroupKey.PRIMARY_ADMIN,
                mic = mic,
                video = video,
                speakerEnabled = speakerEnabled,
            )
        val joinTime = settings.joinTime
        // The join time is passed for both time arguments.
        switchContext(AppDispatchers.io, SaveMemberLambda(repository, conferenceId, member, joinTime, joinTime, 0, 9999))
    }
}
