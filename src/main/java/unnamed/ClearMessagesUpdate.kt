/*
 * Blanks a message's text and translation on an SQLite connection and records its new type, status
 * and deletion time, matching rows by soid, chat id and message uid.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class ClearMessagesUpdate(val deletedTime: Long, val type: String, val status: String, val chatId: String, val soid: Long, val messageUid: String) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // use closes the statement even if binding or stepping throws.
        connection.prepare("UPDATE messages SET message ='', translated_message ='', type =?, status =?, deleted_time =? WHERE soid =? AND chat_id =? AND message_uid =? ").use { stmt ->
            stmt.bindText(1, type)
            stmt.bindText(2, status)
            stmt.bindLong(3, deletedTime)
            stmt.bindLong(4, soid)
            stmt.bindText(5, chatId)
            stmt.bindText(6, messageUid)
            stmt.step()
        }
    }
}
