/*
 * Counts user-type members of one conference, excluding waiting requests whose type is not
 * approved_waiting_room. It re-notifies listeners when either of its two tables changes.
 */
package unnamed

internal class MeetingMembersCountQuery<out T : Any>(
    @JvmField public val queries: MeetingsMemberQueries,
    @JvmField public val confId: String,
    mapper: LongColumnReader,
) : ObservableQuery<T>(mapper) {
  /**
   * Both ? placeholders take confId, and MeetingMembersCountBinder fills them.
   */
  public override fun <R> runQuery(mapper: (QueryCursor) -> QueryOutcome<R>): QueryOutcome<R> =
      (queries.driver as SqlDatabase).runSelect(-1536813577,
      "SELECT COUNT(pkId) FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND (userId NOT LIKE 'RT_2_%' OR role != 'NONE') AND userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room')",
      mapper, 2, MeetingMembersCountBinder(this))

  /**
   * bind and unbind must name the same two tables so that the listener is fully removed.
   */
  public override fun bind(listener: ChannelSink): Unit = (queries.driver as
      SqlDatabase).addObserver(arrayOf("MeetingsMemberEntity", "WaitingRequestMemberEntity"), listener)

  public override fun unbind(listener: ChannelSink): Unit = (queries.driver as
      SqlDatabase).removeObserver(arrayOf("MeetingsMemberEntity", "WaitingRequestMemberEntity"), listener)

  public override fun toString(): String = "MeetingsMemberEntity.sq:getMeetingMembersCountExcludingGuestsWithMemberRoleNone"
}
