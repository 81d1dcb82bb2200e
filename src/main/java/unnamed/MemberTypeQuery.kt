/*
 * Observable query for one member's memberType in a conference, re-run by listeners when the
 * MeetingsMemberEntity table changes.
 */
package unnamed

public class MemberTypeQuery(
  public val queries: MeetingsMemberQueries,
  public val confId: kotlin.String,
  public val userId: kotlin.String?,
  mapper: CursorMapper,
) : ObservableQuery(mapper) {
  /**
   * Registration and removal must name the same table so a listener can be detached.
   */
  override fun addListener(listener: QueryListener) {
    (queries.driver as DatabaseDriver).addListener(arrayOf("MeetingsMemberEntity"), listener)
  }

  override fun removeListener(listener: QueryListener) {
    (queries.driver as DatabaseDriver).removeListener(arrayOf("MeetingsMemberEntity"), listener)
  }

  /**
   * Binds two parameters through MemberTypeBinder and yields at most one row, limited to rows
   * whose viewType is user.
   */
  override fun execute(mapper: Function1<*, *>): QueryOutcome =
      (queries.driver as DatabaseDriver).executeQuery(232250894,
      """SELECT memberType FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = 'user' LIMIT 1""",
      mapper, 2, MemberTypeBinder(this))

  override fun toString(): String = "MeetingsMemberEntity.sq:getMemberTypeById"
}
