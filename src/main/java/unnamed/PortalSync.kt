/*
 * Syncs the portal list from the remote API into the local portals content provider, and also
 * fetches time zones and stores per-portal configuration JSON. runPortalSync holds syncMutex while
 * it fetches all portals and passes the list to upsertPortals. upsertPortals updates or inserts
 * each returned row, deletes rows whose SOID is no longer returned, and picks a default portal if
 * the stored one is gone. saveConfigurations writes into the same rows, matching them by screen
 * name.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalListResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.TimeZoneResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract

class PortalSync(
    private val portalRepository: PortalApiRepository,
    private val gson: Gson
) : ConversationStore {

    /**
     * Locked at the start of runPortalSync and unlocked in its finally block, so overlapping calls
     * run their fetch and upsert one after another.
     */
    private val syncMutex = MUTEX()

    companion object {
        /**
         * Upserts portals from API response and manages the default portal logic
         */
        fun upsertPortals(list: List<PortalListResponse>) {
            // Returning here skips the delete and default selection, so an empty response leaves
            // every stored row and the default portal untouched.
            if (list.isEmpty()) return

            val uri = SalesIQContract.PortalsImpl.CONTENT_URI!!
            val contentResolver = SalesIQApplication.getAppContentResolver()!!
            val currentDefaultPortal = AppUtils.getDefaultPortalScreenName()

            var hasDefaultPortal = false
            var apiDefaultScreenName: String? = null
            // Zero means not yet set for both ids, which is what the first-portal check and the
            // fallback at the end compare against.
            var apiDefaultScreenId = 0L
            var firstScreenName: String? = null
            var firstScreenId = 0L

            // Get existing portals to determine what to update vs insert
            val existingPortals = mutableSetOf<Long>()
            // If this query fails, the set stays empty, so every entry is tried as an insert and
            // falls back to an update on a constraint conflict.
            try {
                contentResolver.query(uri, arrayOf("SOID"), null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val soid = cursor.getLong(cursor.getColumnIndexOrThrow("SOID"))
                        existingPortals.add(soid)
                    }
                }
            } catch (e: Exception) {
                AppLogger3.logDetails(concatTwoStrings("PEX_PORTAL_SYNC | Error fetching existing SOIDs | error: ", e.message))
            }

            val activeSoids = ArrayList<Long>()
            for (response in list) {
                // Entries without an id or screen name are neither written nor added to
                // activeSoids, so any stored row with that SOID is deleted below.
                val soId = response.id ?: continue
                val screenName = response.screenName ?: continue

                activeSoids.add(soId)

                if (firstScreenId == 0L) {
                    firstScreenId = soId
                    firstScreenName = screenName
                }

                val isDefault = if (response.isDefault == true) 1 else 0
                // A lone portal becomes the API default even when not flagged; if several entries
                // are flagged, the last one wins.
                if (isDefault != 0 || list.size == 1) {
                    apiDefaultScreenName = screenName
                    apiDefaultScreenId = soId
                }

                // This records that the locally saved default still exists in the response, which
                // stops the default from being reset later.
                if (currentDefaultPortal != null && currentDefaultPortal == screenName) {
                    hasDefaultPortal = true
                }

                val cv = ContentValues()
                cv.put("SCREENNAME", screenName)
                cv.put("SOID", soId)
                cv.put("ISDEFAULT", isDefault)

                // OWNERID is put only when present, so an update for a portal without an owner
                // leaves the stored value alone.
                response.owner?.operatorId?.let {
                    cv.put("OWNERID", it.toLong())
                }

                // Blank or missing names are left out, so updates keep the previously stored
                // PORTALNAME.
                val name = response.name?.takeIf { it.isNotBlank() }
                if (name != null) {
                    cv.put("PORTALNAME", name)
                }

                if (existingPortals.contains(soId)) {
                    contentResolver.update(uri, cv, "SOID =?", arrayOf(soId.toString()))
                } else {
                    // The insert can still conflict when the row exists but was missing from the
                    // snapshot, for example after the query above failed.
                    try {
                        contentResolver.insert(uri, cv)
                        // Recording the id makes a repeated SOID later in the same list go through
                        // update instead of insert.
                        existingPortals.add(soId)
                    } catch (e: SQLiteConstraintException) {
                        contentResolver.update(uri, cv, "SOID =?", arrayOf(soId.toString()))
                    }
                }
            }

            // Delete removed portals
            try {
                val deleteWhere: String?
                val deleteArgs: Array<String>?
                if (activeSoids.isEmpty()) {
                    // When no entry had both id and screen name, the delete runs with no selection
                    // at all.
                    deleteWhere = null
                    deleteArgs = null
                } else {
                    val argsList = ArrayList<String>()
                    // Clauses are joined with AND, so a row is removed only when its SOID is
                    // absent from every chunk; arguments are appended in chunk order to line up
                    // with the placeholders, for example 1500 ids give two clauses of 999 and 501
                    // placeholders.
                    deleteWhere = activeSoids.chunked(999).joinToString(" AND ") { chunk ->
                        val placeholders = chunk.joinToString(",") { "?" }
                        argsList.addAll(chunk.map { it.toString() })
                        "SOID NOT IN ($placeholders)"
                    }
                    deleteArgs = if (argsList.isEmpty()) null else argsList.toTypedArray()
                }
                // Any failure here is swallowed, so stale rows may remain but the default
                // selection and change notification still run.
                contentResolver.delete(uri, deleteWhere, deleteArgs)
            } catch (e: Exception) {
                // Ignore cleanup errors
            }

            // Set default portal if none found
            if (!hasDefaultPortal) {
                // The fallback prefers the API default, then the first valid entry; with [A id 5,
                // B id 9 flagged] and a stored default not in the list, this sets 9 and B.
                val defaultSoid = if (apiDefaultScreenId == 0L) firstScreenId else apiDefaultScreenId
                val defaultScreenName = apiDefaultScreenName ?: firstScreenName
                AppUtils.setDefaultPortal(defaultSoid, defaultScreenName)
            }

            // Observers of the portals URI are notified once, after all inserts, updates and
            // deletes.
            contentResolver.notifyChange(uri, null)
        }
    }

    suspend fun fetchPortal(deviceToken: String, deviceUdid: String, deviceSiqid: String) =
        portalRepository.registerUser(deviceToken, deviceUdid, deviceSiqid)

    /**
     * Run portal sync with proper thread safety and logging
     */
    suspend fun runPortalSync(): SiqResult<List<PortalListResponse>> {
        syncMutex.lock()
        try {
            AppLogger3.logDetails("PEX_PORTAL_SYNC | Starting portal sync | timestamp: ${System.currentTimeMillis()}")
            // The repository result is returned unchanged at the end, whether the upsert ran or
            // not.
            val result = portalRepository.fetchAllPortals()

            if (result.isSuccess) {
                val portalList = result.getOrNull()
                // A success with a null list skips both the upsert and the completion flag, yet
                // still logs success.
                if (portalList != null) {
                    AppLogger3.logDetails("PEX_PORTAL_SYNC | Portal list received | count: ${portalList.size}")
                    upsertPortals(portalList)

                    // The flag is set only after upsertPortals returns, so a throw inside it
                    // leaves the flag unset.
                    val prefs = SalesIQApplication.getSharedPref()
                    val editor = prefs.edit()
                    editor.putBoolean("portal_sync_completed", true)
                    editor.apply()
                }
                AppLogger3.logDetails("PEX_PORTAL_SYNC | Portal sync completed successfully | timestamp: ${System.currentTimeMillis()}")
            } else {
                val error = result.errorOrNull()
                // The error text is matched against known parse failures to make the log line
                // clearer, and JSON errors are cut to 500 characters.
                val errorMessage = when {
                    error?.toString()?.contains("JsonSyntaxException") == true ->
                        "JSON_PARSE_ERROR | ${error.toString().take(500)}"
                    error?.toString()?.contains("Expected an int but was BOOLEAN") == true ->
                        "FIELD_TYPE_MISMATCH | Boolean received where Integer expected (likely 'default' field)"
                    error != null -> error.toString()
                    else -> "Unknown error"
                }
                AppLogger3.logDetails("PEX_PORTAL_SYNC | Portal sync failed | error: $errorMessage | timestamp: ${System.currentTimeMillis()}")
            }

            return result
        } finally {
            syncMutex.unlock(null)
        }
    }

    /**
     * Fetch timezone data
     */
    suspend fun fetchTimeZone(portalId: String): SiqResult<Any?> {
        val result = portalRepository.fetchDataList(portalId)
        return if (result.isSuccess) {
            // The successful value is cast to TimeZoneResponse, and only its timeZoneId is
            // returned, which may be null.
            val timeZoneResponse = result.getOrNull() as TimeZoneResponse?
            SiqResult(timeZoneResponse?.timeZoneId)
        } else {
            SiqResult(result.errorOrNull())
        }
    }

    /**
     * Save portal configurations to database
     */
    suspend fun saveConfigurations(portal: Portal): SiqResult<Any?> {
        var localConfig: PortalConfigurations? = null
        val configResult = portalRepository.fetchPortalConfigurations(portal.screenName)

        if (configResult.isSuccess) {
            val uri = SalesIQContract.PortalsImpl.CONTENT_URI
            val contentValues = ContentValues()
            // Serialising the response and parsing it back both yields the PortalConfigurations
            // returned to the caller and the JSON string stored in PORTALCONFIG.
            val configJson = gson.toJson(configResult.getOrNull())
            localConfig = gson.fromJson(configJson, PortalConfigurations::class.java)
            contentValues.put("PORTALCONFIG", configJson)

            val contentResolver = SalesIQApplication.getAppContentResolver()
            val selection = "SCREENNAME =? "
            // This writes to the row of the portal passed in, matched by its screen name.
            val selectionArgs = arrayOf(portal.screenName)

            // Only the PORTALCONFIG column is written; other columns of the matched row keep their
            // values.
            CursorUtility.update(contentResolver, uri, contentValues, selection, selectionArgs)
        }

        // On a failed fetch this returns the fetch error.
        return if (configResult.isSuccess) SiqResult(localConfig) else SiqResult(configResult.errorOrNull())
    }
}
