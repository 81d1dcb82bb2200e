/*
 * Wraps an update of the messages table as a function of a SQLite connection: invoke sets
 * translated_message and text on the rows matching soid, chat_id and time.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class ActionLambda private constructor(
    val kind: Int,
    val packedSize: Long,
    val color: Long,
    val payload: Any?,
    val source: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Stores soid in packedSize, time in color, and the three strings in payload, source and
     * extra, under kind 1.
     */
    constructor(
        translatedMessage: String, text: String,
        soid: Long, chatId: String, time: Long,
    ) : this(1, soid, time, translatedMessage, text, chatId)

    override fun invoke(target: Any?): Any? = when (kind) {
        1 -> {
            val translatedMessage = payload as String
            val text = source as String
            val chatId = extra as String
            val time = color
            val connection = target as SQLiteConnection
            val statement = connection.prepare(
                "UPDATE messages SET translated_message =?, text =? " +
                        "WHERE soid =? AND chat_id =? AND time =? "
            )
            // Values bind in placeholder order, and the finally block closes the statement even if
            // binding or step throws.
            try {
                statement.bindText(1, translatedMessage)
                statement.bindText(2, text)
                statement.bindLong(3, packedSize)
                statement.bindText(4, chatId)
                statement.bindLong(5, time)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        // Any other kind does nothing.
        else -> Unit
    }
}
