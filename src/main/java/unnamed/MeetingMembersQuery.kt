/*
 * Reads the members of one conference through a parameterised SQL select and keeps readers
 * informed of changes to it. Users are left out if they are among the first stage positions or
 * have a waiting-room request that is not approved, and names are filtered with LIKE. execute
 * sends the SQL through the driver, together with a binder built from this query. bind and unbind
 * add or remove a listener on the four tables that the select reads, so changes to any of them can
 * reach that listener.
 */
package unnamed

class MeetingMembersQuery(
    val database: MeetingsMemberQueries,
    val confId: String,
    val timestamp: Long,
    val nameFilter: String?,
    mapper: CursorRowMapper2
) : AbstractTransformer(mapper) {

    override fun <T> execute(function: (Any) -> CursorResult<T>): CursorResult<T> {
        // The SQL has five ? placeholders: confId three times, the LIMIT of the stage subquery,
        // and the name pattern. The 5 passed below is that count. In the RT_2_% pattern each
        // underscore matches any single character. The ORDER BY puts names that begin with an
        // ASCII letter first, because GLOB gives 1 for them and DESC sorts 1 first. The rest
        // follow, and each group is sorted by Upper(name). For example, "bob", "#x" and "Alice"
        // come out as Alice, bob, #x.
        return (database.sqlDatabase as DatabaseDriver).mapQuery(
            -2072353228,
            "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.enableVideoRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId, GlobalPinMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId LEFT JOIN GlobalPinMemberEntity ON MeetingsMemberEntity.userId = GlobalPinMemberEntity.userId AND MeetingsMemberEntity.confId = GlobalPinMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM MeetingsMemberEntity WHERE confId = ? AND memberType != 'silent' AND role != 'NONE' ORDER BY stagePosition ASC LIMIT ?) AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? AND (MeetingsMemberEntity.userId NOT LIKE 'RT_2_%' OR MeetingsMemberEntity.role != 'NONE') ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)",
            function,
            5,
            QueryParamBinder(this)
        )
    }

    /**
     * Uses the same table list as unbind, so that a listener added here can be removed there.
     */
    override fun bind(k: ChannelSink) {
        (database.sqlDatabase as DatabaseDriver).addObserver(
            arrayOf(
                "MeetingsMemberEntity",
                "SpotLightMemberEntity",
                "GlobalPinMemberEntity",
                "WaitingRequestMemberEntity"
            ), k
        )
    }

    override fun unbind(listener: ChannelSink) {
        (database.sqlDatabase as DatabaseDriver).removeObserver(
            arrayOf(
                "MeetingsMemberEntity",
                "SpotLightMemberEntity",
                "GlobalPinMemberEntity",
                "WaitingRequestMemberEntity"
            ), listener
        )
    }

    /**
     * Returns a fixed label for the query and not its parameters.
     */
    override fun toString(): String {
        return "MeetingsMemberEntity.sq:getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone"
    }
}
