package unnamed

/**
 * Transaction body that writes [members] of the conference [conferenceId] into the meetings member table.
 * Members that are already stored get their member type (and their name, when one is known) updated
 * and stop ringing; all other members are inserted.
 */
class MeetingMemberSync(
    val syncContext: MeetingSyncContext,
    val conferenceId: String,
    val members: List<RtcpMeetingMember>
) : (TransactionScope) -> Unit {

    /**
     * Each member is handled on its own: stored members are updated, all others are inserted.
     */
    override fun invoke(transaction: TransactionScope) {
        for (member in members) {
            val meetingDao = syncContext.meetingDao
            val userId = member.rtcpUserId
            val memberType = member.memberType
            val name = member.name

            // A member counts as stored when a row exists for this conferenceId and userId.
            if (HasMemberQuery(meetingDao, conferenceId, userId, HasMemberMapper).executeAsOne()) {
                // "unknown" is treated like a null or empty name, so it never overwrites a stored
                // name.
                if (name == null || name == "unknown" || name.isEmpty()) {
                    // No usable name: only update memberType, keep the stored name
                    meetingDao.updateMemberType(memberType, conferenceId, userId)
                } else {
                    // Only rows with viewType 'user' change; rows of other view types for the same
                    // user keep their type and name.
                    meetingDao.driver.execute(
                        317727817,
                        "UPDATE MeetingsMemberEntity SET memberType = ?, name = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
                        UpdateMemberTypeAndNameBinder(meetingDao, memberType, member.name, conferenceId, userId)
                    )
                    // Uses the same identifier as the statement, so observers of the member tables
                    // re-query after this write.
                    meetingDao.notifyQueries(317727817, MeetingsMemberTables)
                }

                // Checked first, so the ringing flag is only written for members that are ringing.
                if (IsRingingQuery(meetingDao, conferenceId, userId, IsRingingMapper).executeAsOne()) {
                    meetingDao.updateRinging(conferenceId, userId, false)
                }
            } else {
                // updatedAt is set only here; the update branches leave it unchanged.
                syncContext.meetingDao.insertOrIgnoreMember(
                    conferenceId = conferenceId,
                    userId = member.rtcpUserId,
                    name = member.name,
                    viewType = member.viewType,
                    memberType = member.memberType,
                    role = member.role,
                    audioEnabled = member.audioEnabled,
                    enableAudioRestricted = member.enableAudioRestricted,
                    enableVideoRestricted = member.enableVideoRestricted,
                    videoEnabled = member.videoEnabled,
                    speaking = member.speaking,
                    updatedAt = syncContext.getTime(),
                    stageStreamId = member.stageStreamId,
                    gridStreamId = member.gridStreamId,
                    null,
                    null
                )
            }
        }
    }
}
