package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * MessagesDaoImpl's reads and writes over one chat's messages up to a time. Kind 12
 * (updateReadMessages): the chat's delivered messages up to [time] become read; returns the rows changed.
 * Kind 13 (getLastModifiedMessageTime): the last_message_time of the chat's message at [time], 0 when none.
 */
class DatabaseTask2(
    private val soid: Long,
    private val chatId: String?,
    private val time: Long,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        12 -> connection.runUpdate(
            "UPDATE messages SET status = 'StatusRead' WHERE soid = ? AND chat_id = ? AND status = 'Success' AND time <= ?",
            soid, chatId, time
        )
        else -> connection.prepare("SELECT last_message_time FROM messages WHERE soid = ? AND chat_id = ? AND time = ?").use {
            it.bindLong(1, soid)
            it.bindOrNull(2, chatId)
            it.bindLong(3, time)
            if (it.step() && !it.isNull(0)) it.getLong(0) else 0L
        }
    }
}
