package unnamed

import androidx.sqlite.SQLiteConnection

/** MessagesDaoImpl.updateDeletedMessage: a deleted message keeps its row with the deleted type, status and time. */
class ClearMessagesUpdate(
    private val deletedTime: Long,
    private val type: String?,
    private val status: String?,
    private val chatId: String?,
    private val soid: Long,
    private val messageUid: String?,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.runUpdate(
            "UPDATE messages SET type = ?, status = ?, deleted_time = ? WHERE soid = ? AND chat_id = ? AND message_uid = ?",
            type, status, deletedTime, soid, chatId, messageUid
        )
        return Unit
    }
}
