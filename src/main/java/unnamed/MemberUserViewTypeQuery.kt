/*
 * Runs an SQLDelight EXISTS query that asks whether MeetingsMemberEntity holds a row with the
 * given confId and userId whose viewType is 'user'. The mapper turns that single result column
 * into RowType. Listeners are registered on the MeetingsMemberEntity table, so writes to that
 * table notify observers to run execute again.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class MemberUserViewTypeQuery<out RowType : Any>(
    private val queries: MeetingsMemberEntityQueries,
    private val confId: String,
    private val userId: String,
    mapper: (SqlCursor) -> RowType,
) : Query<RowType>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(
            identifier = 1956672173,
            sql = "SELECT EXISTS(SELECT 1 FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND userId = ? LIMIT 1)",
            mapper = mapper,
            parameters = 2
        ) {
            // Parameter slots are zero-based and follow the order of the ? placeholders.
            bindString(0, confId)
            bindString(1, userId)
        }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("MeetingsMemberEntity", listener = listener)
    }

    override fun toString(): String =
        "MeetingsMemberEntity.sq:isMemberUserViewTypeAvailable"
}
