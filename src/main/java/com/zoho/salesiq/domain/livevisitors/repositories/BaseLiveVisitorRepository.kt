/*
 * Declares the suspending operations for live visitors, grouped into reading, adding, removing,
 * updating and syncing, each wrapped in SiqResult. Most operations are scoped by a Portal. Reads
 * that also take an attender and a hide-contacted flag return a Flow inside the result, so a
 * caller first checks success or failure and then collects the Flow. Several operations are
 * overloaded, so the parameter list picks which variant runs.
 */
package com.zoho.salesiq.domain.livevisitors.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow

interface BaseLiveVisitorRepository {
    // Get visitors
    suspend fun getTrackingFilterTitles(soid: Long): SiqResult<Hashtable<Int, String>>
    suspend fun getVisitors(portal: Portal, availability: Int): SiqResult<List<LiveVisitor>>
    suspend fun getVisitors(portal: Portal): SiqResult<List<LiveVisitor>>
    suspend fun getVisitorsCount(portal: Portal): SiqResult<Int>
    /**
     * Unlike the Portal-only overload, this one takes an attender and hide-contacted flag and
     * returns a Flow of counts rather than a single Int.
     */
    suspend fun getVisitorsCount(portal: Portal, attender: Long, isHideContacted: Boolean): SiqResult<Flow<Int>>
    suspend fun getVisitorsTracking(portal: Portal, attender: Long, isHideContacted: Boolean): SiqResult<Flow<List<LiveVisitorsTracking>>>
    /**
     * The Flow's element type is nullable, so collectors must handle null visitors.
     */
    suspend fun getVisitor(portal: Portal, uvid: String): SiqResult<Flow<LiveVisitor?>>
    suspend fun getVisitors(portal: Portal, priority: Int, searchKey: String, attender: Long, isHideContacted: Boolean): SiqResult<Flow<List<LiveVisitor>>>

    // Add visitors
    suspend fun insertLiveVisitor(
        portal: Portal,
        attender: Long,
        visitor: Hashtable<String, Any>?,
        forceAvailability: Boolean
    ): SiqResult<Unit>

    // Remove visitors
    suspend fun removeVisitors(availability: Int, portal: Portal): SiqResult<Unit>
    suspend fun removeVisitors(portal: Portal): SiqResult<Unit>

    // Update visitors
    suspend fun updateVisitor(portal: Portal, details: String?, department: Long, chatId: String?, conversationId: Long?, attender: Long?, status: Int?, crmType: Int?, integrationData: String?, uvid: String): SiqResult<Unit>
    /**
     * This overload identifies the visitor by a uuid parameter, not uvid.
     */
    suspend fun updateVisitor(portal: Portal, pathLastSyncTime: Long?, moreKey: String?, uuid: String): SiqResult<Unit>
    suspend fun updateVisitor(portal: Portal, uvid: String, availability: Int): SiqResult<Unit>
    suspend fun updateVisitor(portal: Portal, details: String?, uvid: String): SiqResult<Unit>
    suspend fun updateVisitorPriority(portal: Portal, priority: Int, uvid: String): SiqResult<Unit>
    /**
     * Takes the previous priority as well as the new one, unlike the overload above.
     */
    suspend fun updateVisitorPriority(portal: Portal, priority: Int, previousPriority: Int, uvid: String): SiqResult<Unit>
    suspend fun updateVisitorLastMessageInfo(portal: Portal, message: String?, uvid: String): SiqResult<Unit>

    // Sync visitors
    suspend fun syncVisitors(portal: Portal, attender: Long, lastSyncTime: Long?, fields: String?): SiqResult<Unit>
}
