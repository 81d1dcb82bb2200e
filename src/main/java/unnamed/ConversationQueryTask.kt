/*
 * Runs one SQL statement on a SQLiteConnection and returns its result, with queryKind choosing the
 * statement. Kinds 0 to 2 change a conversations row matched by soid and conv_id and return Unit.
 * Kind 3 fetches one conversation_thread row whose id equals status. Any other kind counts
 * live_visitors whose availability equals status, with conversationId bound as the attender. Each
 * branch prepares, binds and closes its own statement, and the fields are read-only, so the task
 * keeps no state between calls and can be invoked again.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity

/**
 * Runs one of five statements on a SQLiteConnection, chosen by queryKind; status is reused as the bound
 * value of each query.
 */
class ConversationQueryTask(
    val status: Int,
    val queryKind: Int,
    val soid: Long,
    val conversationId: Long,
) : (Any?) -> Any? {
    /**
     * Fixes queryKind to 3, the thread lookup, and takes its arguments in the order soid,
     * conversationId, status.
     */
    constructor(soid: Long, conversationId: Long, status: Int) : this(status, 3, soid, conversationId)

    /**
     * Fixes queryKind to 4, which falls to the counting branch; its parameter types come in a
     * different order from the other secondary constructor, so the two overloads can coexist.
     */
    constructor(
        soid: Long,
        status: Int,
        conversationId: Long,
    ) : this(status, 4, soid, conversationId)

    /**
     * Each branch casts the connection to SQLiteConnection, so a null or any other value throws
     * before a statement is prepared.
     */
    override fun invoke(
        connection: Any?,
    ): Any? =
        when (queryKind) {
            // Adds status to unread_count, so a negative status lowers it: status -2 on a count of
            // 5 leaves 3.
            0 -> {
                val statement = (connection as SQLiteConnection).prepare("UPDATE conversations SET unread_count = unread_count + ? WHERE soid = ? AND conv_id = ?")
                try {
                    // Placeholders are numbered from 1 and bound in their order in the SQL: the
                    // value, then soid, then conv_id.
                    statement.bindLong(1, status.toLong())
                    statement.bindLong(2, soid)
                    statement.bindLong(3, conversationId)
                    // If no row matches soid and conv_id, nothing changes and no error is raised.
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
                Unit
            }
            // Same steps as kind 0, but status is assigned to unread_status instead of being
            // added.
            1 -> {
                val statement = (connection as SQLiteConnection).prepare("UPDATE conversations SET unread_status = ? WHERE soid = ? AND conv_id = ?")
                try {
                    statement.bindLong(1, status.toLong())
                    statement.bindLong(2, soid)
                    statement.bindLong(3, conversationId)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Assigns status to unread_count, replacing the count rather than adding to it.
            2 -> {
                val statement = (connection as SQLiteConnection).prepare("UPDATE conversations SET unread_count = ? WHERE soid = ? AND conv_id = ?")
                try {
                    statement.bindLong(1, status.toLong())
                    statement.bindLong(2, soid)
                    statement.bindLong(3, conversationId)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                // Here status fills the third placeholder, the id column.
                val statement = (connection as SQLiteConnection).prepare("SELECT * FROM conversation_thread WHERE soid = ? AND conversation_id = ? AND id = ?")
                try {
                    statement.bindLong(1, soid)
                    statement.bindLong(2, conversationId)
                    statement.bindLong(3, status.toLong())
                    // Column indices are looked up by name before stepping, so the mapping below
                    // does not depend on the column order that SELECT * returns.
                    val idIndex = AppUtils2.getColumnIndexOrThrow(statement, "id")
                    val threadIdIndex = AppUtils2.getColumnIndexOrThrow(statement, "thread_id")
                    val soidIndex = AppUtils2.getColumnIndexOrThrow(statement, "soid")
                    val conversationIdIndex = AppUtils2.getColumnIndexOrThrow(statement, "conversation_id")
                    val statusIndex = AppUtils2.getColumnIndexOrThrow(statement, "status")
                    val attenderIndex = AppUtils2.getColumnIndexOrThrow(statement, "attender")
                    val summaryIndex = AppUtils2.getColumnIndexOrThrow(statement, "summary")
                    val fromTimeIndex = AppUtils2.getColumnIndexOrThrow(statement, "from_time")
                    val toTimeIndex = AppUtils2.getColumnIndexOrThrow(statement, "to_time")
                    // Only the first matching row is read; if there is none, the result is null.
                    if (statement.step()) {
                        // id is read as a Long and narrowed to Int; every other column becomes
                        // null when its stored value is NULL.
                        ConversationThreadEntity(
                            statement.getLong(idIndex).toInt(),
                            if (statement.isNull(threadIdIndex)) null else statement.getText(threadIdIndex),
                            if (statement.isNull(soidIndex)) null else statement.getLong(soidIndex),
                            if (statement.isNull(conversationIdIndex)) null else statement.getLong(conversationIdIndex),
                            if (statement.isNull(statusIndex)) null else statement.getText(statusIndex),
                            if (statement.isNull(attenderIndex)) null else statement.getText(attenderIndex),
                            if (statement.isNull(summaryIndex)) null else statement.getText(summaryIndex),
                            if (statement.isNull(fromTimeIndex)) null else statement.getText(fromTimeIndex),
                            if (statement.isNull(toTimeIndex)) null else statement.getText(toTimeIndex),
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Visitors with status -3 or 3 count only when their attender matches; visitors
                // with any other status, or none, always count.
                val statement = (connection as SQLiteConnection).prepare("SELECT COUNT(*) FROM live_visitors WHERE soid = ? AND availability = ? AND (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL)")
                try {
                    // Here status fills availability and conversationId fills attender.
                    statement.bindLong(1, soid)
                    statement.bindLong(2, status.toLong())
                    statement.bindLong(3, conversationId)
                    // COUNT(*) gives one row even when nothing matches, with the value 0.
                    if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
            }
        }
}
