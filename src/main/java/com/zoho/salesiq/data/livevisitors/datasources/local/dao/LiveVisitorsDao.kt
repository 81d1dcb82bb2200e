/*
 * Declares the local storage operations for live visitors, and every one is scoped by a soid
 * value. Reads that return Flow are streams a caller observes over time, while the suspend
 * functions are one-shot calls made from a coroutine. Writes are split across several
 * updateVisitor overloads, and each overload changes a different group of columns for one visitor
 * chosen by soid and an id. Separate operations handle priority changes, the last message and
 * removal. Counts and listings can be narrowed further by availability, attender, priority or a
 * search key.
 */
package com.zoho.salesiq.data.livevisitors.datasources.local.dao

import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorsTrackingEntity
import kotlinx.coroutines.flow.Flow

interface LiveVisitorsDao {

    /**
     * Returns a stream instead of a single value, so a caller keeps receiving this one visitor row
     * as it changes.
     */
    fun getLiveVisitor(soid:Long, uvid:String):Flow<LiveVisitorEntity>

    suspend fun getLiveVisitors(soid:Long):List<LiveVisitorEntity>

    suspend fun getLiveVisitors(soid:Long, availability:Int):List<LiveVisitorEntity>

    suspend fun insertLiveVisitors(liveVisitorsEntity: List<LiveVisitorEntity>?)

    suspend fun insertLiveVisitor(liveVisitorEntity: LiveVisitorEntity?)

    /**
     * Unlike the other overloads, this one picks the visitor by uuid rather than uvid.
     */
    suspend fun updateVisitor(pathLastSyncTime:Long?, moreKey:String?, soid:Long, uuid:String?)

    suspend fun updateVisitor(details:String?, soid:Long, uvid:String?)

    suspend fun updateVisitor(soid:Long, uvid:String?, availability:Int)

    suspend fun updateVisitor(
        details:String?,
        department:Long,
        chatId: String?,
        conversationId: Long?,
        attender: Long?,
        status: Int?,
        crmType: Int?,
        integrationData: String?,
        soid:Long,
        uvid:String?
    )

    suspend fun updateVisitorLastMessageInfo(message:String?, uvid:String?, soid:Long)

    /**
     * Sets both the current and the previous priority, whereas the overload below writes only the
     * current one.
     */
    suspend fun updateVisitorPriority(priority:Int, previousPriority:Int, soid:Long, uvid:String?)

    suspend fun updateVisitorPriority(priority:Int, soid:Long, uvid:String?)

    suspend fun removeVisitor(uvid:String?, soid:Long)

    suspend fun removeVisitors(soid:Long)

    suspend fun removeVisitors(availability: Int, soid:Long)

    suspend fun getVisitorDetails(soid: Long, uvid:String?):String?

    suspend fun getVisitorsCount(soid: Long):Int

    fun getVisitorsCount(soid:Long, availability:Int):Flow<Int>

    fun getVisitorsCount(soid:Long, availability:Int, attender:Long):Flow<Int>

    suspend fun getLiveVisitorsUvid(soid:Long):List<String>

    fun getVisitorsPriorityCount(soid:Long, attender:Long):Flow<List<LiveVisitorsTrackingEntity>>

    fun getLiveVisitors(soid:Long, priority:Int, searchKey:String):Flow<List<LiveVisitorEntity>>

    fun getLiveVisitors(soid:Long, priority:Int, attender:Long, searchKey:String):Flow<List<LiveVisitorEntity>>

    fun getLiveVisitorsTracking(soid:Long):Flow<List<LiveVisitorsTrackingEntity>>

}
