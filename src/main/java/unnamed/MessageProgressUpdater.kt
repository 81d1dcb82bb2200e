package unnamed

import androidx.sqlite.SQLiteConnection

/** MessagesDaoImpl.updateMessageProgress: the upload progress of one message, found by client id or time. */
class MessageProgressUpdater(
    private val progress: Int?,
    private val soid: Long,
    private val chatId: String?,
    private val clientMessageId: String?,
    private val time: Long?,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.runUpdate(
            "UPDATE messages SET progress = ? WHERE soid = ? AND chat_id = ? AND (client_message_id = ? OR time = ?)",
            progress, soid, chatId, clientMessageId, time
        )
        return Unit
    }
}
