/*
 * Updates recent_time for one whatsapp_template row matched by id, app id and site owner id, run
 * against a given SQLite connection.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

public class UpdateTemplateRecentTimeStatement(
    private val recentTime: Long,
    private val templateId: Long,
    private val appId: Long,
    private val siteOwnerId: Long,
) : (SQLiteConnection) -> Unit {

    override fun invoke(_connection: SQLiteConnection) {
        val stmt = _connection.prepare(
            "UPDATE whatsapp_template SET recent_time = ? WHERE id = ? AND app_id = ? AND soid = ?",
        )
        // Bind indices follow the placeholder order in the SQL; step executes the update once and
        // the statement is closed in finally even on failure.
        try {
            stmt.bindLong(1, recentTime)
            stmt.bindLong(2, templateId)
            stmt.bindLong(3, appId)
            stmt.bindLong(4, siteOwnerId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
