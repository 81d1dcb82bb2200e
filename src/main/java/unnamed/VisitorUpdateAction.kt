/*
 * Sets translated_message on the messages rows matching soid, chat_id and client_message_id
 * through one prepared UPDATE, returning Unit.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/** MessagesDaoImpl.updateTranslatedMessage (kind 3): the translation of one message, found by its client id. */
class VisitorUpdateAction(
    private val translatedMessage: String?,
    private val soid: Long,
    private val chatId: String?,
    private val clientMessageId: String?,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(db: SQLiteConnection): Any? {
        val stmt = db.prepare("UPDATE messages SET translated_message =? WHERE soid =? AND chat_id =? AND client_message_id =?")
        try {
            // Null binds SQL NULL; in the WHERE clause a NULL chat or client id matches no row.
            if (translatedMessage == null) stmt.bindNull(1) else stmt.bindText(1, translatedMessage)
            stmt.bindLong(2, soid)
            if (chatId == null) stmt.bindNull(3) else stmt.bindText(3, chatId)
            if (clientMessageId == null) stmt.bindNull(4) else stmt.bindText(4, clientMessageId)
            stmt.step()
        } finally {
            // Closed in finally, so a throwing bind or step still releases it.
            stmt.close()
        }
        return Unit
    }
}
