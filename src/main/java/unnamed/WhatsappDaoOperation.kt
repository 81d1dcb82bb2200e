/*
 * Runs one of two kinds of database work on a SQLiteConnection, chosen by the operation code and
 * driven by three long values. Code 0 updates a conversation's last-modified time. Every other
 * code looks up a single whatsapp_template row and maps its nine columns into a
 * WhatsappTemplateEntity, or returns null when no row matches. Each branch prepares its own
 * statement, binds the three values in order and closes the statement in a finally block. The
 * connection arrives as Any? through the function interface, so its type is checked only by the
 * cast inside each branch.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity

/**
 * The three values are bound by position. For code 0 they are the new modification time, soid and
 * conv_id; for any other code they are id, app_id and soid.
 */
class WhatsappDaoOperation(
    @JvmField val firstValue: Long,
    @JvmField val secondValue: Long,
    @JvmField val thirdValue: Long,
    @JvmField val operation: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit after the update, the mapped entity after a lookup, or null when the lookup
     * finds no row.
     */
    override fun invoke(connection: Any?): Any? {
        when (operation) {
            // Code 0 sets message_last_modified_time on the conversation rows that match both soid
            // and conv_id.
            0 -> {
                // The cast throws ClassCastException if the argument is not a SQLiteConnection,
                // before any statement is prepared.
                connection as SQLiteConnection
                // The UPDATE affects every row that matches both keys, which can be none, one or
                // several.
                val _stmt = connection.prepare("UPDATE conversations SET message_last_modified_time = ? WHERE soid = ? AND conv_id = ?")
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL.
                    _stmt.bindLong(1, firstValue)
                    _stmt.bindLong(2, secondValue)
                    _stmt.bindLong(3, thirdValue)
                    // A single step executes the update. The number of changed rows is not read,
                    // so matching no conversation raises no error.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even if binding or stepping
                    // throws.
                    _stmt.close()
                }
                return Unit
            }
            // Code 1 fetches at most one whatsapp_template row by id, app_id and soid.
            1 -> {
                connection as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM whatsapp_template WHERE id = ? AND app_id = ? AND soid = ?")
                try {
                    // Binding follows the WHERE clause: firstValue goes to id, secondValue to
                    // app_id and thirdValue to soid.
                    _stmt.bindLong(1, firstValue)
                    _stmt.bindLong(2, secondValue)
                    _stmt.bindLong(3, thirdValue)
                    // Column indices are looked up by name before stepping. If any of these nine
                    // columns is missing from the result, getColumnIndexOrThrow throws and nothing
                    // is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSoid = getColumnIndexOrThrow(_stmt, "soid")
                    val _columnIndexOfAppId = getColumnIndexOrThrow(_stmt, "app_id")
                    val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "message")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfComponents = getColumnIndexOrThrow(_stmt, "components")
                    val _columnIndexOfMessagePlaceholders = getColumnIndexOrThrow(_stmt, "message_placeholders")
                    val _columnIndexOfRecentTime = getColumnIndexOrThrow(_stmt, "recent_time")
                    // Only the first row is read. Extra matches are ignored, and no match gives
                    // null.
                    val _result = if (_stmt.step()) {
                        // Each column is tested with isNull first, so a SQL NULL becomes a Kotlin
                        // null instead of being read through the getter.
                        val _tmpId: Long?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                        }
                        val _tmpSoid: Long?
                        if (_stmt.isNull(_columnIndexOfSoid)) {
                            _tmpSoid = null
                        } else {
                            _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                        }
                        val _tmpAppId: Long?
                        if (_stmt.isNull(_columnIndexOfAppId)) {
                            _tmpAppId = null
                        } else {
                            _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
                        }
                        // Text columns such as message are read with getText, while the id columns
                        // use getLong.
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpCategory: String?
                        if (_stmt.isNull(_columnIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        }
                        val _tmpComponents: String?
                        if (_stmt.isNull(_columnIndexOfComponents)) {
                            _tmpComponents = null
                        } else {
                            _tmpComponents = _stmt.getText(_columnIndexOfComponents)
                        }
                        val _tmpMessagePlaceholders: String?
                        if (_stmt.isNull(_columnIndexOfMessagePlaceholders)) {
                            _tmpMessagePlaceholders = null
                        } else {
                            _tmpMessagePlaceholders = _stmt.getText(_columnIndexOfMessagePlaceholders)
                        }
                        // recent_time is read as a Long, like the id columns.
                        val _tmpRecentTime: Long?
                        if (_stmt.isNull(_columnIndexOfRecentTime)) {
                            _tmpRecentTime = null
                        } else {
                            _tmpRecentTime = _stmt.getLong(_columnIndexOfRecentTime)
                        }
                        // Every entity field receives a nullable value, mirroring the null checks
                        // above.
                        WhatsappTemplateEntity(
                            id = _tmpId,
                            soid = _tmpSoid,
                            appId = _tmpAppId,
                            message = _tmpMessage,
                            title = _tmpTitle,
                            category = _tmpCategory,
                            components = _tmpComponents,
                            messagePlaceholders = _tmpMessagePlaceholders,
                            recentTime = _tmpRecentTime,
                        )
                    } else {
                        null
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the value reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any other code, including negative ones, repeats the code 1 lookup step for step
                // with the same query, bindings and mapping.
                connection as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM whatsapp_template WHERE id = ? AND app_id = ? AND soid = ?")
                try {
                    _stmt.bindLong(1, firstValue)
                    _stmt.bindLong(2, secondValue)
                    _stmt.bindLong(3, thirdValue)
                    // Uses the same by-name column lookup as code 1 and fails the same way on a
                    // missing column.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSoid = getColumnIndexOrThrow(_stmt, "soid")
                    val _columnIndexOfAppId = getColumnIndexOrThrow(_stmt, "app_id")
                    val _columnIndexOfMessage = getColumnIndexOrThrow(_stmt, "message")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfComponents = getColumnIndexOrThrow(_stmt, "components")
                    val _columnIndexOfMessagePlaceholders = getColumnIndexOrThrow(_stmt, "message_placeholders")
                    val _columnIndexOfRecentTime = getColumnIndexOrThrow(_stmt, "recent_time")
                    // As above, a missing row yields null and extra rows are ignored.
                    val _result = if (_stmt.step()) {
                        val _tmpId: Long?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                        }
                        val _tmpSoid: Long?
                        if (_stmt.isNull(_columnIndexOfSoid)) {
                            _tmpSoid = null
                        } else {
                            _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
                        }
                        val _tmpAppId: Long?
                        if (_stmt.isNull(_columnIndexOfAppId)) {
                            _tmpAppId = null
                        } else {
                            _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
                        }
                        val _tmpMessage: String?
                        if (_stmt.isNull(_columnIndexOfMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpCategory: String?
                        if (_stmt.isNull(_columnIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        }
                        val _tmpComponents: String?
                        if (_stmt.isNull(_columnIndexOfComponents)) {
                            _tmpComponents = null
                        } else {
                            _tmpComponents = _stmt.getText(_columnIndexOfComponents)
                        }
                        val _tmpMessagePlaceholders: String?
                        if (_stmt.isNull(_columnIndexOfMessagePlaceholders)) {
                            _tmpMessagePlaceholders = null
                        } else {
                            _tmpMessagePlaceholders = _stmt.getText(_columnIndexOfMessagePlaceholders)
                        }
                        val _tmpRecentTime: Long?
                        if (_stmt.isNull(_columnIndexOfRecentTime)) {
                            _tmpRecentTime = null
                        } else {
                            _tmpRecentTime = _stmt.getLong(_columnIndexOfRecentTime)
                        }
                        // Builds the same entity shape as code 1 from the nullable reads.
                        WhatsappTemplateEntity(
                            id = _tmpId,
                            soid = _tmpSoid,
                            appId = _tmpAppId,
                            message = _tmpMessage,
                            title = _tmpTitle,
                            category = _tmpCategory,
                            components = _tmpComponents,
                            messagePlaceholders = _tmpMessagePlaceholders,
                            recentTime = _tmpRecentTime,
                        )
                    } else {
                        null
                    }
                    return _result
                } finally {
                    // Closed in finally on every exit from this branch, including exceptions
                    // thrown by the reads.
                    _stmt.close()
                }
            }
        }
    }
}
