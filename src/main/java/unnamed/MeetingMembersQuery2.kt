/*
 * Holds one member-search query for a conference. Method a runs its SQL through the driver with
 * three parameters, passing this instance to ExecuteQueryLambda2. Methods c and d hand a listener
 * to the driver for the same four tables that the query reads.
 */
package unnamed

class MeetingMembersQuery2<T : Any>(
    private val queries: MeetingsMemberEntityQueries,
    val confId: String,
    val name: String?,
    mapper: (SqlCursor) -> T
) : i9c<T>(mapper) {
    /**
     * Only viewType 'user' rows for confId are kept, users with a non-approved_waiting_room
     * request in the same conference are dropped, and name is filtered with LIKE. The LEFT JOINs
     * add spotlight and global-pin userIds, which are null when absent. Names starting with an
     * ASCII letter come first (the GLOB match is 1, sorted DESC), then names sort by Upper(name),
     * so "bob" precedes "Carol" and both precede "9lives". The three ? placeholders are confId,
     * the subquery's confId and the name pattern, matching the 3 passed.
     */
    override fun <R> a(mapper: (SqlCursor) -> r9c<R>): r9c<R> =
        (queries.driver as ru).l(
            1_414_604_166,
            "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.enableVideoRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId, GlobalPinMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId LEFT JOIN GlobalPinMemberEntity ON MeetingsMemberEntity.userId = GlobalPinMemberEntity.userId AND MeetingsMemberEntity.confId = GlobalPinMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)",
            mapper,
            3,
            ExecuteQueryLambda2(this)
        )

    /**
     * c and d name the same four tables, including the subquery's WaitingRequestMemberEntity.
     */
    override fun c(k: ChannelSink) {
        (queries.driver as ru).a(
            "MeetingsMemberEntity", "SpotLightMemberEntity",
            "GlobalPinMemberEntity", "WaitingRequestMemberEntity",
            listener = k
        )
    }

    override fun d(listener: ChannelSink) {
        (queries.driver as ru).x(
            "MeetingsMemberEntity", "SpotLightMemberEntity",
            "GlobalPinMemberEntity", "WaitingRequestMemberEntity",
            listener = listener
        )
    }

    override fun toString() = "MeetingsMemberEntity.sq:getMeetingMembers"
}
