/*
 * Overwrites five text columns of the whatsapp_template row matching templateId, appId and soid.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

class UpdateWhatsappTemplateStatement(
    private val templateId: Long,
    private val appId: Long,
    private val soid: Long,
    private val message: String?,
    private val title: String?,
    private val category: String?,
    private val components: String?,
    private val messagePlaceholders: String?
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(p0: SQLiteConnection) {

        // Placeholders 1 to 5 take the SET values and 6 to 8 take the WHERE keys, the order the
        // binds below follow.
        val _stmt = p0.prepare("UPDATE whatsapp_template SET message = ?, title = ?, category = ?, components = ?, message_placeholders = ? WHERE id = ? AND app_id = ? AND soid = ?")
        try {
            var _argIndex = 1
            // Null strings are bound as SQL NULL, so they clear the column rather than leave it
            // unchanged.
            if (message == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, message)
            _argIndex = 2
            if (title == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, title)
            _argIndex = 3
            if (category == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, category)
            _argIndex = 4
            if (components == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, components)
            _argIndex = 5
            if (messagePlaceholders == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, messagePlaceholders)
            _argIndex = 6
            _stmt.bindLong(_argIndex, templateId)
            _argIndex = 7
            _stmt.bindLong(_argIndex, appId)
            _argIndex = 8
            _stmt.bindLong(_argIndex, soid)
            // One step runs the update; if no row matches, nothing changes and no error is raised.
            _stmt.step()
        } finally {
            // The statement is closed even when a bind or step throws, while the connection stays
            // open for the caller.
            _stmt.close()
        }
    }

}
