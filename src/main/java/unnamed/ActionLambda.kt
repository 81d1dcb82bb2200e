package unnamed

import androidx.sqlite.SQLiteConnection

/** MessagesDaoImpl.updateTranslatedMessageAndText: translation and text of the chat's message at [time]. */
class ActionLambda(
    private val translatedMessage: String?,
    private val text: String?,
    private val soid: Long,
    private val chatId: String?,
    private val time: Long,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.runUpdate(
            "UPDATE messages SET translated_message = ?, text = ? WHERE soid = ? AND chat_id = ? AND time = ?",
            translatedMessage, text, soid, chatId, time
        )
        return Unit
    }
}
