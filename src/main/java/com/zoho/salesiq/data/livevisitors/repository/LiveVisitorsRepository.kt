/*
 * Keeps a portal's locally stored live visitors in step with the remote source and exposes them to
 * the domain layer. syncVisitors fetches visitors remotely, stores the first visitor's latime in
 * the portal's SYNCTIME map, and maps the JSON array to local entities using the tracking-filter
 * value. It then deletes stored uvids that are absent from the response and inserts the rest.
 * Every other public method forwards to the local data source, keyed by portal.soid, and maps
 * entities to domain objects, either directly or through a Flow. Two private helpers read and
 * write tables with raw SQL through CursorUtility instead of the local data source.
 */
package com.zoho.salesiq.data.livevisitors.repository

import android.content.ContentValues
import android.database.Cursor

import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource
import com.zoho.salesiq.data.livevisitors.repository.mapper.toDomainEntity
import com.zoho.salesiq.data.livevisitors.repository.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Only syncVisitors builds a SiqResult.failure. The other methods return a result once the local
 * call returns, so any exception thrown by a data source propagates to the caller.
 */
class LiveVisitorsRepository @Inject constructor(
    private val gson: Gson,
    private val liveVisitorsRemoteDataSource: LiveVisitorsRemoteDataSource,
    private val liveVisitorLocalDataSource: LiveVisitorLocalDataSource
) : BaseLiveVisitorRepository {
    override suspend fun syncVisitors(
        portal: Portal,
        attender: Long,
        lastSyncTime: Long?,
        fields: String?
    ): SiqResult<Unit> {
        val liveVisitorsResult = liveVisitorsRemoteDataSource.getLiveVisitor(
            portal.screenName,
            if (lastSyncTime == 0L) {
                null
            } else {
                lastSyncTime
            },
            fields
        )
        if (!liveVisitorsResult.isSuccess) {
            // errorOrNull is asserted non-null. A non-success result without an error throws
            // NullPointerException here.
            return SiqResult.failure(liveVisitorsResult.errorOrNull()!!)
        }

        val visitors = liveVisitorsResult.getOrNull()

        // A successful call with a null payload counts as success and leaves the local table
        // untouched.
        visitors ?: return SiqResult.success(Unit)

        // An empty visitors array falls to the else branch, which deletes every stored visitor for
        // this portal.
        if (visitors.visitors.size() > 0) {
            // save the first visitor's latime as the portal's live visitor sync time
            visitors.visitors.first().asJsonObject.get("latime")?.asString?.let {
                // If the first element has no latime key, get returns null and the stored sync
                // time is left unchanged.
                setLiveVisitorLastSyncTime(it, portal.soid)
            }

            // The filter value is read once per sync and passed to every mapped entity, so the
            // whole batch shares it. It is null when no filter row exists or reading it fails.
            var filterValue = getFilterValue(portal.soid)

            val visitorList = toRoomEntity(
                portal.soid,
                attender,
                visitors.visitors,
                gson,
                false,
                filterValue = filterValue
            )

            // Stored uvids are fetched before any removal, so both filters below compare against
            // the state before the sync.
            val visitorsDBList = liveVisitorLocalDataSource.getLiveVisitorsUvid(portal.soid)

            // If mapping yields no entities from a non-empty array, nothing is removed or
            // inserted, unlike the empty-array branch.
            if (visitorList.isNotEmpty()) {
                // A mapped visitor is kept if it has a name or is not yet stored. A nameless
                // visitor whose uvid already exists is skipped, so its row is not rewritten. For
                // example, stored [a,b] with incoming [a(name ""), c(name "")] gives validList
                // [c].
                val validList = visitorList.filter { it.name.isNotEmpty() || !visitorsDBList.contains(it.uvid) }
                // Stored uvids missing from the response are removed one at a time. With stored
                // [a,b] and incoming [a,c], only b is removed.
                val removeList = visitorsDBList.filter { item -> visitorList.none { it.uvid == item } }
                if (removeList.isNotEmpty()) {
                    removeList.forEach {
                        liveVisitorLocalDataSource.removeVisitor(it, portal.soid)
                    }
                }
                if (validList.isNotEmpty()) {
                    liveVisitorLocalDataSource.insertLiveVisitors(validList)
                }
            }
        } else {
            liveVisitorLocalDataSource.removeVisitors(portal.soid)
        }
        return SiqResult.success(Unit)
    }

    override suspend fun insertLiveVisitor(
        portal: Portal,
        attender: Long,
        visitor: Hashtable<String, Any>?,
        forceAvailability: Boolean
    ): SiqResult<Unit> {
        // A null or empty map returns a SiqResult wrapping null rather than a failure, and nothing
        // is written.
        if (visitor.isNullOrEmpty()) {
            return SiqResult(null)
        }
        var details: String? = null
        val uvid = visitor["uvid"]?.toString()

        // Stored details for this uvid are looked up first and handed to the mapper. Without a
        // uvid, details stays null.
        if (uvid != null && uvid.isNotEmpty()) {
            details = liveVisitorLocalDataSource.getVisitorDetails(portal.soid, uvid)
        }
        // Unlike syncVisitors, this passes the caller's forceAvailability through and reads the
        // filter value fresh for this single visitor.
        val visitorEntity = toRoomEntity(
            portal.soid,
            attender,
            gson.toJsonTree(visitor),
            gson,
            forceAvailability,
            details,
            getFilterValue(portal.soid)
        )
        liveVisitorLocalDataSource.insertLiveVisitor(visitorEntity)
        return SiqResult.success(Unit)
    }

    /**
     * Deletes only the portal's visitors with the given availability. The overload below deletes
     * all of the portal's visitors.
     */
    override suspend fun removeVisitors(
        availability: Int,
        portal: Portal
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.removeVisitors(availability, portal.soid)
        return SiqResult.success(Unit)
    }

    override suspend fun removeVisitors(portal: Portal): SiqResult<Unit> {
        liveVisitorLocalDataSource.removeVisitors(portal.soid)
        return SiqResult.success(Unit)
    }

    override suspend fun getVisitor(
        portal: Portal,
        uvid: String
    ): SiqResult<Flow<LiveVisitor?>> {
        val visitorEntityFlow = liveVisitorLocalDataSource.getLiveVisitor(portal.soid, uvid)
        // Mapping is applied to each emission of the local Flow, and a null entity maps to null.
        val visitorFlow = visitorEntityFlow.map { it?.toDomainEntity() }
        return SiqResult.success(visitorFlow)
    }

    override suspend fun getVisitors(portal: Portal): SiqResult<List<LiveVisitor>> {
        val visitors = liveVisitorLocalDataSource.getLiveVisitors(portal.soid)
        return SiqResult.success(visitors.toDomainEntity())
    }

    override suspend fun getVisitors(
        portal: Portal,
        priority: Int,
        searchKey: String,
        attender: Long,
        isHideContacted: Boolean
    ): SiqResult<Flow<List<LiveVisitor>>> {
        // isHideContacted selects the query that also takes attender. Otherwise attender is not
        // passed at all.
        val roomFlow = if (isHideContacted) {
            liveVisitorLocalDataSource.getLiveVisitors(
                portal.soid,
                priority,
                attender,
                searchKey
            )
        } else {
            liveVisitorLocalDataSource.getLiveVisitors(
                portal.soid,
                priority,
                searchKey
            )
        }
        return SiqResult.success(
            roomFlow.map { it.toDomainEntity() }
        )
    }

    override suspend fun getVisitors(
        portal: Portal,
        availability: Int
    ): SiqResult<List<LiveVisitor>> {
        return SiqResult.success(
            liveVisitorLocalDataSource.getLiveVisitors(portal.soid, availability).toDomainEntity()
        )
    }

    override suspend fun getVisitorsCount(portal: Portal): SiqResult<Int> {
        return SiqResult.success(liveVisitorLocalDataSource.getVisitorsCount(portal.soid))
    }

    override suspend fun getVisitorsTracking(
        portal: Portal,
        attender: Long,
        isHideContacted: Boolean
    ): SiqResult<Flow<List<LiveVisitorsTracking>>> {
        // The same switch as in getVisitors applies here: attender is only used when
        // isHideContacted is true.
        val roomFlow = if (isHideContacted) {
            liveVisitorLocalDataSource.getLiveVisitorsTracking(portal.soid, attender)
        } else {
            liveVisitorLocalDataSource.getLiveVisitorsTracking(portal.soid)
        }
        return SiqResult.success(
            roomFlow.map { it.map { entity -> entity.toDomainEntity() } }
        )
    }

    override suspend fun getVisitorsCount(
        portal: Portal,
        attender: Long,
        isHideContacted: Boolean
    ): SiqResult<Flow<Int>> {
        return SiqResult.success(
            if (isHideContacted) {
                // The count is always limited to AVAILABLE visitors. isHideContacted only adds
                // attender to the query.
                liveVisitorLocalDataSource.getLiveVisitorsCount(
                    portal.soid,
                    LiveVisitorStatus.AVAILABLE.value,
                    attender
                )
            } else {
                liveVisitorLocalDataSource.getLiveVisitorsCount(
                    portal.soid,
                    LiveVisitorStatus.AVAILABLE.value
                )
            }
        )
    }

    /**
     * The updateVisitor overloads differ only in the fields they pass on. Each forwards them to
     * the local data source together with the portal's soid and the given visitor key.
     */
    override suspend fun updateVisitor(
        portal: Portal,
        pathLastSyncTime: Long?,
        moreKey: String?,
        uuid: String
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.updateVisitor(
            pathLastSyncTime,
            moreKey,
            portal.soid,
            uuid
        )
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorPriority(
        portal: Portal,
        priority: Int,
        uvid: String
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.updateVisitorPriority(priority, portal.soid, uvid)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorPriority(
        portal: Portal,
        priority: Int,
        previousPriority: Int,
        uvid: String
    ): SiqResult<Unit> {
        // This overload also passes previousPriority to the local data source's matching method.
        liveVisitorLocalDataSource.updateVisitorPriority(priority, previousPriority, portal.soid, uvid)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitor(
        portal: Portal,
        details: String?,
        uvid: String
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.updateVisitor(
            details,
            portal.soid,
            uvid
        )
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitor(
        portal: Portal,
        uvid: String,
        availability: Int
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.updateVisitor(portal.soid, uvid, availability)
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitorLastMessageInfo(
        portal: Portal,
        message: String?,
        uvid: String
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.updateVisitorLastMessageInfo(
            message,
            uvid,
            portal.soid
        )
        return SiqResult.success(Unit)
    }

    override suspend fun updateVisitor(
        portal: Portal,
        details: String?,
        department: Long,
        chatId: String?,
        conversationId: Long?,
        attender: Long?,
        status: Int?,
        crmType: Int?,
        integrationData: String?,
        uvid: String
    ): SiqResult<Unit> {
        liveVisitorLocalDataSource.updateVisitor(
            details,
            department,
            chatId,
            conversationId,
            attender,
            status,
            crmType,
            integrationData,
            portal.soid,
            uvid
        )
        return SiqResult.success(Unit)
    }

    /**
     * Reads the tracking-filter row for soid and maps each priority number 1 to 4 to the title
     * inside that PRIORITYn column's serialized object. Each value is parsed by
     * HttpDataWraper.getObject and cast to Hashtable. A missing column or an unparsable value
     * throws out of this method, and a missing title key yields the string "null". When no row
     * exists, the map is empty.
     */
    override suspend fun getTrackingFilterTitles(soid: Long): SiqResult<Hashtable<Int, String>> {
        val trackingFiltersQuery = String.format(
            "SELECT * FROM %s WHERE %s = '%d'",
            "SIQ_TRACKING_FILTERS",
            "SOID",
            soid
        )
        // executeRawQuery is asserted non-null before the try, so a null cursor throws here. Once
        // the cursor exists, finally closes it on every path.
        val trackingFiltersCursor = CursorUtility.executeRawQuery(trackingFiltersQuery)!!

        val trackingTitles = Hashtable<Int, String>()
        try {
        if (trackingFiltersCursor.count > 0) {
            if (trackingFiltersCursor.moveToFirst()) {
                // Exactly four columns are read, PRIORITY1 through PRIORITY4, and each is stored
                // under its number.
                for (i in 1..4) {
                    val priorityKey = "PRIORITY$i"
                    val priorityIndex = trackingFiltersCursor.getColumnIndex(priorityKey)
                    val priorityString = trackingFiltersCursor.getString(priorityIndex)
                    val priorityObject = HttpDataWraper.getObject(priorityString) as Hashtable<*, *>
                    trackingTitles[i] = priorityObject["title"].toString()
                }
            }
        }
        } finally {
            trackingFiltersCursor.close()
        }
        return SiqResult(trackingTitles)
    }

    /**
     * Reads the same row as getTrackingFilterTitles but takes the value entry of each PRIORITYn
     * object. Any exception, including one from the non-null assertion, is caught and whatever
     * value was read so far is returned, so the sync and insert paths get null instead of an
     * error.
     */
    private fun getFilterValue(soid: Long): String? {
        val query = "SELECT * FROM SIQ_TRACKING_FILTERS WHERE SOID = '$soid'"
        var cursor: Cursor? = null
        var value: String? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor != null && cursor.moveToFirst()) {
                for (i in 1..4) {
                    val priorityKey = "PRIORITY$i"
                    val columnIndex = cursor.getColumnIndex(priorityKey)
                    val priorityString = cursor.getString(columnIndex)
                    val priorityObject = HttpDataWraper.getObject(priorityString) as Hashtable<*, *>
                    value = priorityObject["value"].toString()
                }
            }
        } catch (e: Exception) {
            // value is still null if the failure came before the first column was parsed.
            return value
        } finally {
            cursor?.close()
        }
        return value
    }

    /**
     * Merges the sync time into the portal's SYNCTIME column, which holds a serialized map. The
     * current map is parsed, or started empty when the column is null or empty; entry "0" is
     * replaced, and the whole map is written back for rows matching soid, so other entries are
     * kept. If no portal row exists, nothing is written.
     */
    private fun setLiveVisitorLastSyncTime(
        liveVisitorLastSyncTime: String,
        soid: Long
    ) {
        val query = "SELECT SYNCTIME FROM SIQ_PORTALS WHERE SOID = '$soid'"
        var cursor: Cursor? = null
        // The non-null assertion sits outside the try, so a null cursor throws into syncVisitors
        // and ends the sync before any visitor is stored.
        cursor = CursorUtility.executeRawQuery(query)!!
        try {
        if (cursor.moveToFirst()) {
            var syncObject = Hashtable<String?, String?>()
            val syncString = cursor.getString(cursor.getColumnIndex("SYNCTIME"))
            if (!syncString.isNullOrEmpty()) {
                syncObject = HttpDataWraper.getObject(syncString) as Hashtable<String?, String?>
            }
            syncObject["0"] = liveVisitorLastSyncTime
            val values = ContentValues()
            values.put("SYNCTIME", HttpDataWraper.getString(syncObject))
            // The write goes through the app's content resolver on the portals URI, with soid as
            // the only selection argument.
            CursorUtility.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.PortalsImpl.CONTENT_URI,
                values, "SOID =? ", arrayOf(soid.toString()))
        }
        } finally {
            cursor?.close()
        }
    }
}
