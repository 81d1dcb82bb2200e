/*
 * Sets priority and previous_priority on the live_visitors rows that match soid and uvid on the
 * given connection. Bind positions 1 to 4 follow the placeholder order, and the statement is
 * closed in finally even if step throws.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class LiveVisitorPriorityUpdate(
    val soid: Long,
    val uvid: String,
    val priority: Int,
    val previousPriority: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(
        connection: SQLiteConnection,
    ) {
        val stmt = connection.prepare(transform)
        try {
            stmt.bindLong(1, priority.toLong())
            stmt.bindLong(2, previousPriority.toLong())
            stmt.bindLong(3, soid)
            stmt.bindText(4, uvid)
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    companion object {
        private const val transform: String = "UPDATE live_visitors SET priority = ?, previous_priority = ?  WHERE soid = ? AND uvid = ?"
    }
}
