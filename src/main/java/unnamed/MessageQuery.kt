package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * One message of a chat, found by its server uid, its client id or its time (whichever the caller has;
 * a null one matches nothing). Read form (MessagesDaoImpl.getMessage): the row, or null. Write form
 * (updateMessageStatus, built with the status first): sets that message's status.
 */
class MessageQuery private constructor(
    private val status: String?,
    private val isUpdate: Boolean,
    private val soid: Long,
    private val chatId: String?,
    private val uid: String?,
    private val clientMessageId: String?,
    private val time: Long?,
) : (SQLiteConnection) -> Any? {

    constructor(soid: Long, chatId: String?, uid: String?, clientMessageId: String?, time: Long?) :
        this(null, false, soid, chatId, uid, clientMessageId, time)

    constructor(status: String?, soid: Long, chatId: String?, clientMessageId: String?, time: Long?) :
        this(status, true, soid, chatId, null, clientMessageId, time)

    override fun invoke(connection: SQLiteConnection): Any? {
        if (isUpdate) {
            connection.runUpdate(
                "UPDATE messages SET status = ? WHERE soid = ? AND chat_id = ? AND (client_message_id = ? OR time = ?)",
                status, soid, chatId, clientMessageId, time
            )
            return Unit
        }
        return connection.prepare(
            "SELECT * FROM messages WHERE soid = ? AND chat_id = ? AND (message_uid = ? OR client_message_id = ? OR time = ?) LIMIT 1"
        ).use { stmt ->
            listOf(soid, chatId, uid, clientMessageId, time).forEachIndexed { i, value -> stmt.bindOrNull(i + 1, value) }
            if (stmt.step()) stmt.readMessageRow() else null
        }
    }
}
