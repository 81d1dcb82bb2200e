/*
 * A reactive query for the user members of one conference whose name matches a LIKE pattern,
 * joined with their spotlight and global-pin entries. createQuery runs the SQL. addListener and
 * removeListener attach to or detach from the four tables that the SQL reads, so a change in any
 * of them notifies the listener.
 */
package unnamed

class MeetingMembersQuery3(
  val database: MeetingsMemberQueries,
  val confId: String,
  val name: String?,
  mapper: RowMapper,
): ObservableQuery(mapper) {

  /**
   * The 3 is the number of ? placeholders (the conference id in the main filter, the conference id
   * in the waiting-room subquery, and the name pattern), which MeetingMembersBinder fills. Members
   * with a waiting request other than approved_waiting_room are left out, and ids matching RT_2_%
   * are kept only with a role other than NONE. Names starting with a Latin letter sort first, then
   * all names sort case-insensitively, so "bob", "1x" and "Zed" come out as bob, Zed, 1x.
   */
  public override fun createQuery(mapper: (Any?) -> Any?): CursorResult =
      database.sqlDatabase.executeQuery(-2020626630,
          "SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.enableVideoRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId, GlobalPinMemberEntity.userId FROM MeetingsMemberEntity LEFT JOIN SpotLightMemberEntity ON MeetingsMemberEntity.userId = SpotLightMemberEntity.userId AND MeetingsMemberEntity.confId = SpotLightMemberEntity.confId LEFT JOIN GlobalPinMemberEntity ON MeetingsMemberEntity.userId = GlobalPinMemberEntity.userId AND MeetingsMemberEntity.confId = GlobalPinMemberEntity.confId WHERE MeetingsMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' AND MeetingsMemberEntity.userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room') AND MeetingsMemberEntity.name LIKE ? AND (MeetingsMemberEntity.userId NOT LIKE 'RT_2_%' OR MeetingsMemberEntity.role != 'NONE') ORDER BY MeetingsMemberEntity.name GLOB '[A-Za-z]*' DESC, Upper(MeetingsMemberEntity.name)",
          mapper, 3, MeetingMembersBinder(this))

  /**
   * The table list must cover every table the SQL reads, or changes to the missing table would not
   * re-run the query.
   */
  public override fun addListener(listener: ChannelSink) {
    database.sqlDatabase.addObserver(arrayOf("MeetingsMemberEntity", "SpotLightMemberEntity", "GlobalPinMemberEntity", "WaitingRequestMemberEntity"), listener)
  }

  /**
   * Uses the same table list as addListener, so the listener is detached from each table it was
   * attached to.
   */
  public override fun removeListener(listener: ChannelSink) {
    database.sqlDatabase.removeObserver(arrayOf("MeetingsMemberEntity",
        "SpotLightMemberEntity", "GlobalPinMemberEntity", "WaitingRequestMemberEntity"), listener)
  }

  public override fun toString(): String =
      "MeetingsMemberEntity.sq:getMeetingMembersExcludingGuestsWithMemberRoleNone"
    }
