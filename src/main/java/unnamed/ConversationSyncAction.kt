/*
 * Runs one statement on the conversations table over the connection given to invoke, chosen by
 * type: 0 reads translation_lang, 1 writes messages_from_sync_time and any other value writes
 * messages_to_sync_time. The updates match on soid and chat_id, and the read also accepts a
 * conv_id match. Each statement is closed in a finally block, even when binding throws.
 */
package unnamed

import kotlin.Unit

class ConversationSyncAction(
    val type: Int,
    val soid: Long,
    val chatId: String?,
    val convId: Long?
) : (Any?) -> Any? {

    /**
     * Always sets type to 0, so an instance built this way only ever runs the translation_lang
     * read.
     */
    constructor(convId: Long?, chatId: String?, soid: Long) : this(0, soid, chatId, convId)

    override fun invoke(p1: Any?): Any? {
        // The argument must be a z6d; anything else, null included, throws before a statement is
        // prepared.
        val connection = p1 as z6d
        when (type) {
            0 -> {
                val stmt = connection.F0("SELECT translation_lang FROM conversations WHERE soid = ? AND chat_id = ? OR conv_id = ?")
                try {
                    stmt.g(1, soid)
                    if (chatId == null) stmt.i(2) else stmt.A(2, chatId)
                    if (convId == null) stmt.i(3) else stmt.g(3, convId)
                    return if (stmt.C0() && !stmt.isNull(0)) stmt.v0(0) else null
                } finally { stmt.close() }
            }
            1 -> {
                val stmt = connection.F0("UPDATE conversations SET messages_from_sync_time = ? WHERE soid = ? AND chat_id = ?")
                try {
                    if (convId == null) stmt.i(1) else stmt.g(1, convId)
                    stmt.g(2, soid)
                    stmt.A(3, chatId)
                    stmt.C0()
                } finally { stmt.close() }
                return Unit
            }
            else -> {
                val stmt = connection.F0("UPDATE conversations SET messages_to_sync_time = ? WHERE soid = ? AND chat_id = ?")
                try {
                    if (convId == null) stmt.i(1) else stmt.g(1, convId)
                    stmt.g(2, soid)
                    stmt.A(3, chatId)
                    stmt.C0()
                } finally { stmt.close() }
                return Unit
            }
        }
    }
}
