/*
 * Writes the message text and its translation onto the messages rows that match soid and chat_id
 * plus either client_message_id or message_uid, closing the statement in finally even if step
 * throws.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class MessageTranslationUpdate(
    val soid: Long,
    val message: String,
    val translatedMessage: String,
    val chatId: String,
    val clientMessageId: String?,
    val messageUid: String?,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(
        connection: SQLiteConnection,
    ) {
        val stmt = connection.prepare(transform)
        try {
            stmt.bindText(1, message)
            stmt.bindText(2, translatedMessage)
            stmt.bindLong(3, soid)
            stmt.bindText(4, chatId)
            // A null id binds SQL NULL, and a comparison with NULL is never true, so that side of
            // the OR matches nothing. If both ids are null, no row is updated.
            if (clientMessageId == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindText(5, clientMessageId)
            }
            if (messageUid == null) {
                stmt.bindNull(6)
            } else {
                stmt.bindText(6, messageUid)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    companion object {
        private const val transform: String = "UPDATE messages SET message =?, translated_message =? WHERE soid =? AND chat_id =? AND (client_message_id =? OR message_uid =?)"
    }
}
