package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Two MessagesDaoImpl writes over one message: kind 1 (updateMessage) stores the server's uid and status
 * of the message sent with [key]'s client id; kind 2 (updateSender) moves the chat's messages of sender
 * [key] to the sender [first]/[second]. Both return the rows changed.
 */
class MessageDbWorker(
    private val first: String?,
    private val second: String?,
    private val soid: Long,
    private val chatId: String?,
    private val key: String?,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = if (kind == 1) {
        connection.runUpdate(
            "UPDATE messages SET message_uid = ?, status = ? WHERE soid = ? AND chat_id = ? AND client_message_id = ?",
            first, second, soid, chatId, key
        )
    } else {
        connection.runUpdate(
            "UPDATE messages SET sender_id = ?, sender_name = ? WHERE soid = ? AND chat_id = ? AND sender_id = ?",
            first, second, soid, chatId, key
        )
    }
}
