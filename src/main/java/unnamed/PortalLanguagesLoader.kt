/*
 * Reads one portal's stored supported-languages JSON from SIQ_PORTALS and parses it with the
 * repository's Gson. An empty result or any exception thrown inside the try gives SiqResult(null)
 * rather than propagating, and the finally block closes the cursor on every path.
 */
package unnamed

import android.database.Cursor
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.SupportedLanguages
import com.zoho.salesiq.provider.CursorUtility

class PortalLanguagesLoader(val conversationsRepository: ConversationsRepository) {
  @Suppress("TooGenericExceptionCaught")
  suspend fun getSupportedLanguages(portal: Portal): SiqResult<SupportedLanguages?> {
    // This cast runs before the try, so a different repository implementation makes it throw to
    // the caller.
    val repository = conversationsRepository as ConversationRepository
    val query = "SELECT SUPPORTED_LANGUAGES FROM SIQ_PORTALS WHERE SOID ='${portal.soid}'"
    var cursor: Cursor? = null
    return try {
      cursor = CursorUtility.executeRawQuery(query)
      // The count check handles an empty result; only the first matching row is read.
      if (cursor!!.count > 0 && cursor.moveToFirst()) {
        val languagesJson = cursor.getString(cursor.getColumnIndexOrThrow("SUPPORTED_LANGUAGES"))
        SiqResult(repository.gson.fromJson(languagesJson, SupportedLanguages::class.java))
      }
      else SiqResult(null)
    } catch (e: Exception) {
      SiqResult(null)
    } finally {
      cursor?.close()
    }
  }
}
