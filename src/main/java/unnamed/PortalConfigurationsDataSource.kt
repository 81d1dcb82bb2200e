/*
 * Reads one portal's CONFIGURATIONS column from SIQ_PORTALS by SOID and parses it into
 * Configurations. Every path returns success: a missing row, a null column, or any exception
 * during the query, cast or parse yields success(null). The cursor is closed in all cases.
 */
package unnamed

import android.database.Cursor
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.provider.CursorUtility

class PortalConfigurationsDataSource(
  private val conversationsRepository: ConversationsRepository,
) {
  suspend fun fetchConfigurations(portal: Portal): SiqResult<Configurations?> {
    // Single quotes are doubled so the SOID stays inside the SQL literal
    val query = "SELECT CONFIGURATIONS FROM SIQ_PORTALS WHERE SOID ='${portal.soid.toString().replace("'", "''")}'"
    var cursor: Cursor? = null
    try {
      cursor = CursorUtility.executeRawQuery(query)
      // Only the first matching row is read.
      if (cursor.moveToFirst()) {
        val name = cursor.getString(cursor.getColumnIndexOrThrow("CONFIGURATIONS"))
        if (name != null) return SiqResult.success((conversationsRepository as ConversationsRepositoryImpl).gson.fromJson(Configurations::class.java, name))
      }
    } catch (_: Exception) {
      // A failed query or parse yields no configurations
    } finally {
      cursor?.close()
    }

    return SiqResult.success(null)
  }
}
