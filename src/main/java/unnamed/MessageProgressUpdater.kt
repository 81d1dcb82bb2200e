package unnamed

import androidx.sqlite.SQLiteConnection

/** MessagesDaoImpl.updateMessageProgress: the upload progress of one message, found by its client id or time. */
class MessageProgressUpdater(
    private val progress: Int?,
    private val soid: Long,
    private val chatId: String?,
    private val clientMessageId: String?,
    private val time: Long?,
) : (SQLiteConnection) -> Any? {

    override fun invoke(db: SQLiteConnection): Any? {
        val stmt = db.prepare(
            "UPDATE messages SET progress =? WHERE soid =? AND chat_id =? AND (client_message_id =? OR time =?)"
        )
        try {
            // A null value binds NULL, which no key equals, so only the given keys can match.
            if (progress == null) stmt.bindNull(1) else stmt.bindLong(1, progress.toLong())
            stmt.bindLong(2, soid)
            if (chatId == null) stmt.bindNull(3) else stmt.bindText(3, chatId)
            if (clientMessageId == null) stmt.bindNull(4) else stmt.bindText(4, clientMessageId)
            if (time == null) stmt.bindNull(5) else stmt.bindLong(5, time)
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
