/*
 * Gives the rest of the app one injectable entry point to the live-visitor tables, with every read
 * and write scoped by a soid. Each method passes its arguments, in the same order, to a single
 * LiveVisitorsDao call and returns that result, so filtering, null handling and conflict rules
 * live in the DAO. Suspend methods do one-shot reads and writes, while the Flow methods return the
 * DAO's streams unchanged.
 */
package com.zoho.salesiq.data.livevisitors.datasources.local

import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorsTrackingEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state beyond the injected DAO, so each call goes straight to it.
 */
class LiveVisitorLocalDataSource @Inject constructor(
    private val trackingVisitorsDao: LiveVisitorsDao
) {

    /**
     * Accepts a nullable list and passes null through as is; the DAO decides what null means.
     */
    suspend fun insertLiveVisitors(visitors: List<LiveVisitorEntity>?) {
        return trackingVisitorsDao.insertLiveVisitors(visitors)
    }

    suspend fun insertLiveVisitor(visitorsEntity: LiveVisitorEntity?) {
        return trackingVisitorsDao.insertLiveVisitor(visitorsEntity)
    }


    /**
     * Here uvid comes before soid, the reverse of getLiveVisitor, so keep positional callers in
     * step.
     */
    suspend fun removeVisitor(uvid: String?, soid: Long) {
        return trackingVisitorsDao.removeVisitor(uvid, soid)
    }


    suspend fun removeVisitors(availability: Int, soid: Long) {
        return trackingVisitorsDao.removeVisitors(availability, soid)
    }


    /**
     * This soid-only overload of removeVisitors passes no availability value, unlike the one
     * above.
     */
    suspend fun removeVisitors(soid: Long) {
        return trackingVisitorsDao.removeVisitors(soid)
    }

    fun getLiveVisitor(soid: Long, uvid: String): Flow<LiveVisitorEntity?> {
        return trackingVisitorsDao.getLiveVisitor(soid, uvid)
    }


    suspend fun getLiveVisitors(soid: Long): List<LiveVisitorEntity> {
        return trackingVisitorsDao.getLiveVisitors(soid)
    }


    suspend fun getLiveVisitorsUvid(soid: Long): List<String?> {
        return trackingVisitorsDao.getLiveVisitorsUvid(soid)
    }


    suspend fun getVisitorDetails(soid: Long, uvid: String?): String? {
        return trackingVisitorsDao.getVisitorDetails(soid, uvid)
    }


    suspend fun getVisitorsCount(soid: Long): Int {
        return trackingVisitorsDao.getVisitorsCount(soid)
    }

    /**
     * This shares its name with the soid-only overload but reads getVisitorsPriorityCount, which
     * is also filtered by attender.
     */
    fun getLiveVisitorsTracking(
        soid: Long,
        attender: Long
    ): Flow<List<LiveVisitorsTrackingEntity>> {
        return trackingVisitorsDao.getVisitorsPriorityCount(soid, attender)
    }

    fun getLiveVisitorsTracking(soid: Long): Flow<List<LiveVisitorsTrackingEntity>> {
        return trackingVisitorsDao.getLiveVisitorsTracking(soid)
    }

    /**
     * Flow counterpart of the suspend getVisitorsCount(soid), with an availability filter added.
     */
    fun getLiveVisitorsCount(soid: Long, availability: Int): Flow<Int> {
        return trackingVisitorsDao.getVisitorsCount(soid, availability)
    }

    fun getLiveVisitorsCount(soid: Long, availability: Int, attender: Long): Flow<Int> {
        return trackingVisitorsDao.getVisitorsCount(soid, availability, attender)
    }

    /**
     * searchKey is passed as given, so any wildcard or case handling belongs to the DAO query.
     */
    fun getLiveVisitors(
        soid: Long,
        priority: Int,
        searchKey: String
    ): Flow<List<LiveVisitorEntity>> {
        return trackingVisitorsDao.getLiveVisitors(soid, priority, searchKey)
    }

    fun getLiveVisitors(
        soid: Long,
        priority: Int,
        attender: Long,
        searchKey: String
    ): Flow<List<LiveVisitorEntity>> {
        return trackingVisitorsDao.getLiveVisitors(soid, priority, attender, searchKey)
    }

    suspend fun getLiveVisitors(soid: Long, availability: Int): List<LiveVisitorEntity> {
        return trackingVisitorsDao.getLiveVisitors(soid, availability)
    }


    suspend fun updateVisitor(
        pathLastSyncTime: Long?,
        moreKey: String?,
        soid: Long,
        uuid: String?
    ) {
        return trackingVisitorsDao.updateVisitor(pathLastSyncTime, moreKey, soid, uuid)
    }


    suspend fun updateVisitorPriority(priority: Int, soid: Long, uvid: String?) {
        return trackingVisitorsDao.updateVisitorPriority(priority, soid, uvid)
    }


    /**
     * Also sends previousPriority, so the DAO gets the old value along with the new one.
     */
    suspend fun updateVisitorPriority(
        priority: Int,
        previousPriority: Int,
        soid: Long,
        uvid: String?
    ) {
        return trackingVisitorsDao.updateVisitorPriority(priority, previousPriority, soid, uvid)
    }


    /**
     * These overloads differ only by parameter types, (String?, Long, String?) here and (Long,
     * String?, Int) below, so a reordered call either fails to compile or reaches the other
     * overload.
     */
    suspend fun updateVisitor(details: String?, soid: Long, uvid: String?) {
        return trackingVisitorsDao.updateVisitor(details, soid, uvid)
    }


    suspend fun updateVisitor(soid: Long, uvid: String?, availability: Int) {
        return trackingVisitorsDao.updateVisitor(soid, uvid, availability)
    }


    suspend fun updateVisitorLastMessageInfo(message: String?, uvid: String?, soid: Long) {
        return trackingVisitorsDao.updateVisitorLastMessageInfo(message, uvid, soid)
    }


    /**
     * All ten values go to the DAO positionally in exactly this order; department is the only
     * non-null Long, while conversationId and attender may be null.
     */
    suspend fun updateVisitor(
        details: String?,
        department: Long,
        chatId: String?,
        conversationId: Long?,
        attender: Long?,
        status: Int?,
        crmType: Int?,
        integrationData: String?,
        soid: Long,
        uvid: String?
    ) {
        return trackingVisitorsDao.updateVisitor(
            details,
            department,
            chatId,
            conversationId,
            attender,
            status,
            crmType,
            integrationData,
            soid,
            uvid
        )
    }
}
