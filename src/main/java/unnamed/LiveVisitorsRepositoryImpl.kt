/*
 * Serves live-visitor data for a portal from a local DAO and keeps it in step with a remote
 * tracking-visitors source. Reads and single-field updates go straight to
 * liveVisitorLocalDataSource.dao, keyed by the portal's soid, and wrap the outcome in
 * SiqResult.success. addVisitor and syncVisitors build Room entities with toRoomEntity and pass in
 * the tracking filter value read from SIQ_TRACKING_FILTERS through CursorUtility. syncVisitors
 * fetches the remote list and stores the last visitor's latime in the portal's SYNCTIME table. It
 * then pushes each visitor's paths through CursorUtility.syncPaths, deletes stored visitors
 * missing from the response, and inserts new or named ones.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.livevisitors.repository.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow

internal class LiveVisitorsRepositoryImpl(
    private val gson: Gson,
    private val liveVisitorsRemoteDataSource: TrackingVisitorsRepository,
    override val liveVisitorLocalDataSource: TrackingVisitorsHolder,
) : LiveVisitorsRepository {

    /** The visitor's stored row, emitted again after each change. */
    override suspend fun getLiveVisitor(portal: Portal, uvid: String): SiqResult<Flow<LiveVisitorEntity>> =
        SiqResult.success(liveVisitorLocalDataSource.dao.getLiveVisitor(portal.soid, uvid))

    /**
     * Returns every stored visitor for the portal's soid as one list. It does not emit again when
     * the rows change.
     */
    override suspend fun getLiveVisitors(portal: Portal): SiqResult<List<LiveVisitorEntity>> {
        return SiqResult.success(liveVisitorLocalDataSource.dao.getLiveVisitors(portal.soid))
    }

    /**
     * Passes page unchanged to the DAO's paged getLiveVisitors overload, so the DAO query decides
     * how a page maps to rows.
     */
    override suspend fun getLiveVisitorsPage(
        page: Int,
        portal: Portal,
    ): SiqResult<List<LiveVisitorEntity>> {
        return SiqResult.success(liveVisitorLocalDataSource.dao.getLiveVisitors(portal.soid, page))
    }

    override suspend fun getVisitorsCount(portal: Portal): SiqResult<Int> {
        return SiqResult.success(liveVisitorLocalDataSource.dao.getVisitorsCount(portal.soid))
    }

    /**
     * Reads the portal's SIQ_TRACKING_FILTERS row and parses columns PRIORITY1 to PRIORITY4 in
     * order. Each column is turned into a Hashtable, and its "value" entry overwrites valueStr, so
     * the last column that parses wins. The result is null when the portal has no row.
     */
    private fun getTrackingFilterValue(soid: Long): String? {
        var valueStr: String? = null
        var c: Cursor? = null
        val sb = StringBuilder()
        sb.append("SELECT * FROM ")
        sb.append("SIQ_TRACKING_FILTERS")
        sb.append(" WHERE ")
        sb.append("SOID")
        sb.append(" = '")
        sb.append(soid)
        sb.append("'")
        val query = sb.toString()
        try {
            // Any exception here or in the loop is caught below, so a failed read of column 3
            // still returns what column 2 produced.
            c = CursorUtility.executeRawQuery(query)!!
            if (c != null && c.moveToFirst()) {
                for (i in 1..4) {
                    val value = c.getString(c.getColumnIndex("PRIORITY" + i))
                    valueStr= (HttpDataWraper.getObject(value) as Hashtable<*, *>)["value"].toString()
                }
            }
        } catch (e: Exception) {
            // Keep the value read so far
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            c?.close()
        }

        return valueStr
    }

    /**
     * Stores one visitor from a raw key-value table. The tracking filter value is read again on
     * every call.
     */
    override suspend fun addVisitor(
        portal: Portal,
        currentTime: Long,
        hash: Hashtable<String, Any?>?,
        newEntry: Boolean,
    ): SiqResult<Unit> {
        with(liveVisitorLocalDataSource.dao) {
            // A null or empty table writes nothing and returns SiqResult(null), not
            // SiqResult.success.
            if (hash.isNullOrEmpty()) {
                return SiqResult(null)
            }

            val agpid = hash["uvid"]?.toString()
            // The stored details lookup runs only when the table has a non-empty "uvid". Its
            // result goes to toRoomEntity as agentIdFromDb.
            val agentIdFromDb = if (agpid?.isNotEmpty() == true)
                getVisitorDetails(portal.soid, agpid)
            else null

            insertLiveVisitor(
                toRoomEntity(portal.soid, currentTime, gson.toJsonTree(hash), gson, newEntry, agentIdFromDb, getTrackingFilterValue(portal.soid))
            )
            return SiqResult.success(Unit)
        }
    }

    override suspend fun removeVisitors(portal: Portal): SiqResult<Unit> {
        liveVisitorLocalDataSource.dao.removeVisitors(portal.soid)
        return SiqResult.success(Unit)
    }

    /**
     * Uses the DAO's two-argument removeVisitors overload, which takes the id as well as the soid.
     */
    override suspend fun removeVisitorsById(id: Int, portal: Portal): SiqResult<Unit> {
        liveVisitorLocalDataSource.dao.removeVisitors(id, portal.soid)
        return SiqResult.success(Unit)
    }

    /**
     * Brings the stored visitors in line with one remote fetch. A remote failure is returned
     * unchanged, and a successful response with no data leaves the database untouched.
     */
    override suspend fun syncVisitors(
        portal: Portal,
        currentTime: Long,
        syncTime: Long?,
    ): SiqResult<Unit> {
        with(liveVisitorLocalDataSource.dao) {
            val result = liveVisitorsRemoteDataSource.getTrackingVisitors(
                portal.screenName,
                syncTime.takeIf { it != 0L }
            )
            if (!result.isSuccess) {
                return SiqResult.failure(result.errorOrNull()!!)
            }
            val data = result.getOrNull() ?: return SiqResult.success(Unit)
            val visitors = data.visitors

            // An empty remote list removes every stored visitor for this soid.
            if (visitors.isEmpty()) {
                removeVisitors(portal.soid)
                return SiqResult.success(Unit)
            }

            // Save the last visitor's latime as the portal's sync time
            val latime = visitors.last().asJsonObject.get("latime")?.asString
            if (latime != null) {
                // Reads the portal's SYNCTIME and parses it into a table, so keys other than "0"
                // are kept when the table is written back. For example, {"0":"100","1":"x"} with a
                // latime of "200" becomes {"0":"200","1":"x"}.
                val cursor = CursorUtility.executeRawQuery(
                    "SELECT SYNCTIME FROM SIQ_PORTALS WHERE SOID = '" + portal.soid + "'"
                )!!
                // When the portal has no SIQ_PORTALS row, no update is made and the cursor is
                // still closed below.
                if (cursor.moveToFirst()) {
                    var hash = Hashtable<String?, String?>()
                    val syncTimeStr = cursor.getString(cursor.getColumnIndex("SYNCTIME"))
                    if (!syncTimeStr.isNullOrEmpty()) {
                        hash = HttpDataWraper.getObject(syncTimeStr) as Hashtable<String?, String?>
                    }
                    hash["0"] = latime
                    val row = ContentValues()

                    row.put("SYNCTIME", HttpDataWraper.getString(hash))
                    CursorUtility.update(
                        SalesIQApplication.getAppContentResolver(), SalesIQContract.PortalsImpl.CONTENT_URI, row,
                        "SOID =? ", arrayOf(portal.soid.toString())
                    )
                }
                cursor.close()
            }
            // Sync new Paths
            for (visitor in visitors) {
                val visitorJObj = visitor.asJsonObject
                // A visitor without "uuid" is skipped, and so is one whose "paths" is missing or
                // not a JSON array. Entries in paths that are not JSON objects are ignored as
                // well.
                val uuid = visitorJObj["uuid"]?.asString ?: continue
                val pathArr = visitorJObj["paths"]
                if (pathArr == null || !pathArr.isJsonArray) {
                    continue
                }
                for (page in pathArr.asJsonArray) {
                    if (page.isJsonObject) {
                        val pageObject = page.asJsonObject
                        val table = Hashtable<String, Any?>()
                        val keys = pageObject.keySet()
                        for (key in keys) {
                            val element = pageObject[key]
                            // Turns each field into a plain value. JSON null is dropped, numbers
                            // stay Numbers, and strings are trimmed with one pair of surrounding
                            // quotes removed, so "  \"home\" " becomes home. Other primitives such
                            // as booleans use their string form, and objects and arrays become
                            // JSON text.
                            val value = if (element.isJsonNull) null
                            else if (element.isJsonPrimitive) {
                                element.asJsonPrimitive.run {
                                    when {
                                        isNumber -> asNumber
                                        isString -> {
                                            val trimmed = asString.trim()
                                                .let {
                                                    if (it.startsWith("\"") && it.endsWith("\""))
                                                        it.removeSurrounding("\"")
                                                    else it
                                                }
                                            trimmed
                                        }

                                        else -> toString()
                                    }
                                }
                            } else {
                                element.toString()
                            }
                            // Hashtable cannot hold null values
                            if (value != null) {
                                table[key] = value
                            }
                        }
                        // A failure on one page does not stop the remaining pages or visitors from
                        // syncing.
                        try {
                            CursorUtility.syncPaths(SalesIQApplication.getAppContentResolver(), uuid, table)
                        } catch (_: Exception) {
                            // Ignore failures while syncing paths
                        }
                    }
                }
            }

            // The filter value is read once and shared by every entity built below. Each entity is
            // built with newEntry false and no stored details, unlike in addVisitor.
            val trackingFilterValue = getTrackingFilterValue(portal.soid)
            val newLiveVisitors = visitors.map {
                toRoomEntity(
                    portal.soid,
                    currentTime,
                    it,
                    gson,
                    false,
                    null,
                    trackingFilterValue
                )
            }
            // These are the uvids stored before this sync deletes or inserts anything.
            val alliveVisitorsIds = getLiveVisitorsUvid(portal.soid)

            if (newLiveVisitors.isEmpty()) return SiqResult.success(Unit)

            // Keep named visitors and visitors not stored yet
            val uvidsToAdd = newLiveVisitors
                .filter {
                    // A visitor is inserted when it has a name or is not yet stored. An unnamed
                    // visitor that is already stored keeps its existing row.
                    it.name.isNotEmpty() || it.uvid !in alliveVisitorsIds
                }

            // Stored uvids that are missing from the response are removed. For example, stored [a,
            // b, c] with a response of [b (named), d] deletes a and c and inserts b and d.
            val uvidsToDelete = alliveVisitorsIds.filter { uvidFromDb ->
                newLiveVisitors.none { it.uvid == uvidFromDb }
            }

            for (uvid in uvidsToDelete) {
                removeVisitor(uvid, soid = portal.soid)
            }

            if (uvidsToAdd.isNotEmpty()) {
                insertLiveVisitors(uvidsToAdd)
            }
            return SiqResult.success(Unit)
        }
    }

    /**
     * Passes every field to the DAO's ten-argument updateVisitor overload in the order shown.
     */
    override suspend fun updateVisitorDetails(
        portal: Portal,
        uvid: String?,
        currentTime: Long,
        name: String?,
        cliid: Long?,
        chid: Long?,
        priority: Int?,
        status: Int?,
        etime: String?,
        channel: String?,
    ): SiqResult<Unit> {
        // The DAO takes these by position: details, department, chat id, conversation id,
        // attender, status, CRM type, integration data, soid, uvid.
        liveVisitorLocalDataSource.dao.updateVisitor(
            uvid,
            currentTime,
            name,
            cliid,
            chid,
            priority,
            status,
            etime,
            portal.soid,
            channel
        )
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorByUvid(
        portal: Portal,
        status: Long?,
        uvid: String?,
        name: String?,
    ): SiqResult<Unit> {
        // The DAO's updateVisitor overloads are told apart only by their parameter types, so the
        // argument order here chooses which update runs.
        liveVisitorLocalDataSource.dao.updateVisitor(status, uvid, portal.soid, name)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorStatus(
        status: Int,
        portal: Portal,
        uvid: String?,
    ): SiqResult<Unit> {
        // This overload takes soid first, then uvid, then the Int status.
        liveVisitorLocalDataSource.dao.updateVisitor(portal.soid, uvid, status)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorName(
        portal: Portal,
        name: String?,
        uvid: String?,
    ): SiqResult<Unit> {
        // This overload takes the name first, then soid and uvid.
        liveVisitorLocalDataSource.dao.updateVisitor(name, portal.soid, uvid)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorLastMessage(
        portal: Portal,
        lastmessage: String?,
        uvid: String?,
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.dao.updateVisitorLastMessageInfo(lastmessage, uvid, portal.soid)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorPriority(
        portal: Portal,
        priorityIcon: Int,
        priorityResId: Int,
        uvid: String?,
    ): SiqResult<Unit> {
        // Stores both the icon and the resource id for the visitor's priority.
        // updateVisitorPriorityById below passes a single id to a different overload instead.
        liveVisitorLocalDataSource.dao.updateVisitorPriority(priorityIcon, priorityResId, portal.soid, uvid)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorPriorityById(
        id: Int,
        portal: Portal,
        uvid: String?,
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.dao.updateVisitorPriority(id, portal.soid, uvid)
        return SiqResult.success(Unit)
    }
}
