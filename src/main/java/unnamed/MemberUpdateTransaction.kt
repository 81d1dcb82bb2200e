/*
 * Writes a list of conference members into the member table for one conference. Each member that
 * already has a stored row is updated in place, and every other member is inserted or ignored.
 * Join times come from a map keyed by user id. The start time for an insert comes from the
 * repository's dispatcher. Each update is followed by a notifyQueries call that uses the same
 * identifier as its statement.
 */
package unnamed

class MemberUpdateTransaction(
    val members: List<ConferenceParams>,
    val repository: ChatRepository2,
    val confId: String,
    val joinTimes: Map<String, Pair<Long, Long>>,
) : (TransactionScope) -> Unit {
    /**
     * The transaction argument is not read. Every read and write goes through
     * repository.meetingDao, one member at a time in list order.
     */
    override fun invoke(transaction: TransactionScope) {
        // Existing members are updated in place, new ones are inserted.
        for (conference in members) {
            // This existence check returns a Boolean, and that value decides between updating and
            // inserting.
            val hasExistingRow = (MemberUserViewTypeQuery(
                repository.meetingDao,
                confId,
                conference.rtcpUserId,
                MemberExistsMapper
            ).executeAsOne() as Boolean)
            if (hasExistingRow) {
                // Admin roles are kept as sent. For any other role, the role is replaced by
                // PARTICIPANT when RoleQuery returns true for the stored row. Otherwise the
                // incoming role is written unchanged.
                val increasedConference = if (conference.role != MemberRole.PRIMARY_ADMIN && conference.role != MemberRole.SECONDARY_ADMIN) {
                    if (RoleQuery(repository.meetingDao, confId, conference.rtcpUserId, AdminRoleMapper).executeAsOne() as Boolean) {
                        conference.copy(role = MemberRole.PARTICIPANT)
                    } else {
                        conference
                    }
                } else {
                    conference
                }
                val userId = increasedConference.rtcpUserId
                val role = increasedConference.role
                val memberType = increasedConference.memberType
                val name = increasedConference.name
                // A null, empty or "unknown" name leaves the stored name untouched, because this
                // statement omits the name column and only the else branch writes it.
                if (name.isNullOrEmpty() || name == "unknown") {
                    val enableVideoRestricted = increasedConference.enableVideoRestricted
                    // A user missing from joinTimes yields null for both firstJoinedTime and
                    // joinedTime, and both columns are then written as null.
                    val joinTimes = joinTimes[userId]
                    (repository.meetingDao.driver as DatabaseDriver).execute(
                        1770404545,
                        "UPDATE MeetingsMemberEntity SET memberType = ?, role = ?, enableVideoRestricted = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
                        MemberUpdateBinder(
                            repository.meetingDao,
                            memberType,
                            role,
                            enableVideoRestricted,
                            joinTimes?.first,
                            joinTimes?.second,
                            confId,
                            userId
                        )
                    )
                    repository.meetingDao.notifyQueries(1770404545, MemberUpdateTables)
                } else {
                    val enableVideoRestricted = increasedConference.enableVideoRestricted
                    val joinTimes = joinTimes[userId]
                    val first = joinTimes?.first
                    val second = joinTimes?.second
                    // The pair halves and confId are passed by position, so the binder's argument
                    // order must match the order of the placeholders in the SQL.
                    val confId = confId
                    (repository.meetingDao.driver as DatabaseDriver).execute(
                        -88483028,
                        "UPDATE MeetingsMemberEntity SET memberType = ?, name = ?, role = ?, enableVideoRestricted = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
                        NamedMemberUpdateBinder(
                            repository.meetingDao,
                            memberType,
                            name,
                            role,
                            enableVideoRestricted,
                            first,
                            second,
                            confId,
                            userId
                        )
                    )
                    repository.meetingDao.notifyQueries(-88483028, NamedMemberUpdateTables)
                }
            } else {
                val name = conference.name
                val viewType = conference.viewType
                val memberType = conference.memberType
                val role = conference.role
                val audioEnabled = conference.audioEnabled
                val enableAudioRestricted = conference.enableAudioRestricted
                val enableVideoRestricted = conference.enableVideoRestricted
                val videoEnabled = conference.videoEnabled
                val speaking = conference.speaking
                // The insert start time is the dispatcher's current value, read as a Number and
                // truncated to Long. Neither update statement sets it.
                val startTime = (repository.dispatcher.invoke() as Number).toLong()
                val stageStreamId = conference.stageStreamId
                val gridStreamId = conference.gridStreamId
                val userId = conference.rtcpUserId
                val joinTimes = joinTimes[userId]
                val first = joinTimes?.first
                val second = joinTimes?.second
                // Unlike the two update branches, the insert carries every column from the
                // incoming member, including the audio, video, speaking and stream-id fields.
                repository.meetingDao.insertOrIgnoreMember(
                    confId,
                    userId,
                    name,
                    viewType,
                    memberType,
                    role,
                    audioEnabled,
                    enableAudioRestricted,
                    enableVideoRestricted,
                    videoEnabled,
                    speaking,
                    startTime,
                    stageStreamId,
                    gridStreamId,
                    first,
                    second
                )
            }
        }
    }
}
