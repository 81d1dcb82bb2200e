/*
 * Runs one of three SQL statements on a given connection, chosen by operation: a conversation-id
 * query, a message uid and status update, or a sender update. The string and soid fields are bound
 * by position, so each operation reads them differently. Every statement is prepared, bound,
 * stepped and closed in a finally block, so it is released even when binding or stepping throws.
 */
package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class MessageDbWorker(
    val messageUid: String,
    val status: String,
    val soid: Long,
    val chatId: String,
    val clientMessageId: String,
    val operation: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * Fixes operation to 0, so objects built here always run the conversation query. Its chatId
     * and soid parameters come in the opposite order from the primary constructor.
     */
    constructor(
        messageUid: String,
        status: String,
        chatId: String,
        soid: Long,
        clientMessageId: String
    ) : this(messageUid, status, soid, chatId, clientMessageId, 0)

    override fun invoke(connection: SQLiteConnection): Any? {
        // Any operation other than 0 or 1 runs the sender update and yields Unit.
        return when (operation) {
            0 -> executeAndGetOpenChatIds(connection)
            1 -> updateMessageStatus(connection)
            else -> updateSenderDetails(connection)
        }
    }

    private fun executeAndGetOpenChatIds(connection: SQLiteConnection): MutableList<Long> {
        // Selects conv_id for conversations with the given soid and one of four statuses that are
        // shown in the list and whose chat_status text marks a state of 1 or 2.
        val sql = "SELECT conv_id FROM conversations WHERE soid = ? AND (conversation_status = ? OR conversation_status = ? OR conversation_status = ? OR conversation_status = ?) AND show_in_list = 1 AND (chat_status LIKE '%state\":1%' OR chat_status LIKE '%state\":2%')"
        val selectStatement = connection.prepare(sql)
        val chatIds = mutableListOf<Long>()
        try {
            selectStatement.bindLong(1, soid)
            // messageUid, status, chatId and clientMessageId fill the four conversation_status
            // slots in that order.
            selectStatement.bindText(2, messageUid)
            selectStatement.bindText(3, status)
            selectStatement.bindText(4, chatId)
            selectStatement.bindText(5, clientMessageId)
            // Each step yields one matching row; an empty result returns an empty list.
            while (selectStatement.step()) {
                chatIds.add(selectStatement.getLong(0))
            }
            return chatIds
        } finally {
            selectStatement.close()
        }
    }

    fun updateMessageStatus(connection: SQLiteConnection): Any? {
        val sql = "UPDATE messages SET message_uid =?, status =? WHERE soid =? AND chat_id =? AND client_message_id =?"
        val updateStatement = connection.prepare(sql)
        return try {
            updateStatement.bindText(1, messageUid)
            updateStatement.bindText(2, status)
            updateStatement.bindLong(3, soid)
            updateStatement.bindText(4, chatId)
            updateStatement.bindText(5, clientMessageId)
            updateStatement.step()
            // Returns the changed-row count that getTotalChangedRows reports for this connection
            // once the single step has run the update.
            getTotalChangedRows(connection)
        } finally {
            updateStatement.close()
        }
    }

    fun updateSenderDetails(connection: SQLiteConnection) {
        val sql = "UPDATE messages SET sender_id =?, sender_name =? WHERE soid =? AND chat_id =? AND sender_id = ?"
        val updateStatement = connection.prepare(sql)
        try {
            // messageUid and status become the new sender_id and sender_name, and clientMessageId
            // is the old sender_id to match.
            updateStatement.bindText(1, messageUid)
            updateStatement.bindText(2, status)
            updateStatement.bindLong(3, soid)
            updateStatement.bindText(4, chatId)
            updateStatement.bindText(5, clientMessageId)
            updateStatement.step()
        } finally {
            updateStatement.close()
        }
    }
}
