/*
 * Reads the stored configuration JSON for the default SOID from the portals table and parses it
 * into portal configurations. A missing row, a missing column or empty JSON gives a success
 * holding null. Any exception is logged and also ends as a success holding null.
 */
package unnamed

import android.database.Cursor
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.provider.CursorUtility

class PortalConfigFetcher(
    val portalRepository: PortalRepository
) {

  /**
   * Fetches the portal configurations for the current SOID from the local database.
   */
  suspend fun fetchPortalConfigurations(): SiqResult<PortalConfigurations?> {
    val repository = portalRepository as PortalRepositoryImpl
    val soid = AppUtils.getDefaultSoid()

    val query = "SELECT PORTALCONFIG FROM SIQ_PORTALS WHERE SOID = $soid"

    var cursor: Cursor? = null

    try {
      cursor = CursorUtility.executeRawQuery(query)
      // A null cursor, an empty result or an absent column each leave the JSON null, which skips
      // parsing below.
      val configJson = if (cursor != null && cursor.moveToFirst()) {
        val columnIndex = cursor.getColumnIndex("PORTALCONFIG")
        if (columnIndex != -1) {
          cursor.getString(columnIndex)
        } else null
      } else null

      // Both null and empty strings skip parsing, so an empty stored value gives null
      // configurations instead of an exception.
      val configurations = if (!configJson.isNullOrEmpty()) {
        repository.gson.fromJson(PortalConfigurations::class.java, configJson)
      } else null

      return SiqResult.success(configurations)
    } catch (exception: Exception) {
      val errorMsg = exception.message ?: "Unknown exception"
      AppLogger.logDetails("PEX_PORTAL_CONFIG | Error fetching configurations for SOID: $soid | error: $errorMsg")
    } finally {
      // The cursor is closed on both the return and the exception path.
      cursor?.close()
    }
    // Reached only after a caught exception; the result then looks the same as when no
    // configuration is stored.
    return SiqResult.success(null)
  }
}
