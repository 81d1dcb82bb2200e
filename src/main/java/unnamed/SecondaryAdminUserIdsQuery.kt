/*
 * Query for the user ids of secondary call admins in one conference, leaving out silent members
 * and rows whose viewType is not user. Listeners register on the MeetingsMemberEntity table so
 * changes there notify them.
 */
package unnamed

class SecondaryAdminUserIdsQuery(
  val queries: MeetingsMemberEntityQueries,
  val confId: kotlin.String,
  mapper: RowMapper,
) : DbQuery(mapper) {
  public override fun execute(mapper: (Any?) -> Any?): DbQueryResult =
      (queries.driver as DbDriver).executeQuery(-1454961654,
      "SELECT userId FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND memberType != 'silent' AND role = 'CALL_SECONDARY_ADMIN'",
      mapper, 1) {
      // Binds confId to the single placeholder at index 0, matching the parameter count of 1.
      bindString(0, confId)
  }

  public override fun addListener(listener: DbQueryListener): Unit {
    (queries.driver as DbDriver).addListener(arrayOf("MeetingsMemberEntity"), listener)
  }

  public override fun removeListener(listener: DbQueryListener): Unit {
    (queries.driver as DbDriver).removeListener(arrayOf("MeetingsMemberEntity"), listener)
  }

  public override fun toString(): kotlin.String = "MeetingsMemberEntity.sq:getSecondaryAdminUserIds"
}
