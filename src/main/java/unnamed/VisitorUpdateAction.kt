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
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.runUpdate(
            "UPDATE messages SET translated_message = ? WHERE soid = ? AND chat_id = ? AND client_message_id = ?",
            translatedMessage, soid, chatId, clientMessageId
        )
        return Unit
    }
}
