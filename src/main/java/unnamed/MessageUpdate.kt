/*
 * Writes an edit to one stored message: invoked with a connection, it updates the text, translated
 * text, edited flag and edit time of the row matched by organization, chat and message uid, then
 * returns Unit.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class MessageUpdate(
    private val text: String?,
    private val translatedMessage: String?,
    private val edited: Boolean,
    private val editedTime: Long,
    private val organizationId: Long,
    private val chatId: String,
    private val messageUid: String
) : (SQLiteConnection) -> Any? {

    override fun invoke(db: SQLiteConnection): Any? {
        val stmt = db.prepare(
            "UPDATE messages SET text =?, translated_message =?, is_edited =?, edited_time =? WHERE soid =? AND chat_id =? AND message_uid =? "
        )
        try {
            // A null text or translation is stored as SQL NULL rather than skipped, so null clears
            // that column.
            if (text == null) stmt.bindNull(1) else stmt.bindText(1, text)
            if (translatedMessage == null) stmt.bindNull(2) else stmt.bindText(2, translatedMessage)
            // The boolean is stored as the integer 1 or 0.
            stmt.bindLong(3, if (edited) 1L else 0L)
            stmt.bindLong(4, editedTime)
            stmt.bindLong(5, organizationId)
            stmt.bindText(6, chatId)
            stmt.bindText(7, messageUid)
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
