/*
 * Runs one SQL write on a given connection, with the constructor choosing the mode. The first
 * constructor sets mode 0, a fixed UPDATE of a conversation's last message and modified time. The
 * second sets mode 1, where the text is caller-supplied SQL and the list holds extra ids. Each
 * call prepares, binds, steps once and closes its statement.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class ConversationUpdater private constructor(
    val mode: Int,
    val text: String,
    val time: Long,
    val id: Long,
    val value: Any?
) : Function1<SQLiteConnection, Unit> {

    constructor(text: String, value: Long?, time: Long, id: Long) :
            this(0, text, time, id, value)

    constructor(text: String, time: Long, id: Long, participantIds: List<Number>) :
            this(1, text, time, id, participantIds)

    override fun invoke(connection: SQLiteConnection) {
        when (mode) {
            0 -> {
                val message = text
                // A null value binds SQL NULL, clearing last_modified_time instead of skipping the
                // column.
                val lastModifiedTime = value as Long?

                val statement = connection.prepare(
                    "UPDATE conversations SET last_message = ?, " +
                            "last_modified_time = ? WHERE soid = ? AND conv_id = ?"
                )
                try {
                    statement.bindText(1, message)
                    if (lastModifiedTime == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, lastModifiedTime)
                    }
                    // The field named time fills the soid placeholder and id fills conv_id, so the
                    // constructor argument order decides which row matches.
                    statement.bindLong(3, time)
                    statement.bindLong(4, id)
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or step throws.
                    statement.close()
                }
            }

            else -> {
                val sql = text
                // The list size must match the SQL's remaining placeholders: three ids bind to
                // indices 3, 4 and 5, so the SQL needs five placeholders in all.
                val participantIds = value as List<Number>

                val statement = connection.prepare(sql)
                try {
                    statement.bindLong(1, time)
                    statement.bindLong(2, id)

                    // The ids are bound after the two fixed parameters
                    var index = 3
                    participantIds.forEach { participantId ->
                        statement.bindLong(index, participantId.toLong())
                        index += 1
                    }

                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
