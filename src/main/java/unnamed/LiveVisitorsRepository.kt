/*
 * Declares the suspend operations on a portal's live visitors: reading one, all or a page of them,
 * counting, adding, removing, syncing, and updating single fields by uvid or id. Each call returns
 * a SiqResult, so callers check that wrapper for success or failure instead of catching errors.
 */
package unnamed

import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow

/**
 * The live visitors repository the visitor use cases take: the members LiveVisitorsRepositoryImpl
 * implements over the live visitors table.
 */
interface LiveVisitorsRepository {
    /** The live visitors table, which the visitor search reads directly. */
    val liveVisitorLocalDataSource: TrackingVisitorsHolder

    /**
     * The result wraps a Flow rather than a single entity, so the caller collects it to get the
     * visitor with this uvid.
     */
    suspend fun getLiveVisitor(portal: Portal, uvid: String): SiqResult<Flow<LiveVisitorEntity>>

    suspend fun getLiveVisitors(portal: Portal): SiqResult<List<LiveVisitorEntity>>

    /**
     * Returns one page of visitors, chosen by page number, instead of the whole list.
     */
    suspend fun getLiveVisitorsPage(page: Int, portal: Portal): SiqResult<List<LiveVisitorEntity>>

    suspend fun getVisitorsCount(portal: Portal): SiqResult<Int>

    /**
     * The visitor's fields come in a nullable Hashtable, and newEntry tells whether the call adds
     * a visitor or not.
     */
    suspend fun addVisitor(portal: Portal, currentTime: Long, hash: Hashtable<String, Any?>?, newEntry: Boolean): SiqResult<Unit>

    suspend fun removeVisitors(portal: Portal): SiqResult<Unit>

    suspend fun removeVisitorsById(id: Int, portal: Portal): SiqResult<Unit>

    /**
     * syncTime is nullable, so a sync can run without a previous sync time.
     */
    suspend fun syncVisitors(portal: Portal, currentTime: Long, syncTime: Long?): SiqResult<Unit>

    suspend fun updateVisitorDetails(portal: Portal, uvid: String?, currentTime: Long, name: String?, cliid: Long?, chid: Long?, priority: Int?, status: Int?, etime: String?, channel: String?): SiqResult<Unit>

    suspend fun updateVisitorByUvid(portal: Portal, status: Long?, uvid: String?, name: String?): SiqResult<Unit>

    suspend fun updateVisitorStatus(status: Int, portal: Portal, uvid: String?): SiqResult<Unit>

    suspend fun updateVisitorName(portal: Portal, name: String?, uvid: String?): SiqResult<Unit>

    suspend fun updateVisitorLastMessage(portal: Portal, lastmessage: String?, uvid: String?): SiqResult<Unit>

    /**
     * The priority is passed as two ints, an icon and a resource id, instead of a priority number.
     */
    suspend fun updateVisitorPriority(portal: Portal, priorityIcon: Int, priorityResId: Int, uvid: String?): SiqResult<Unit>

    suspend fun updateVisitorPriorityById(id: Int, portal: Portal, uvid: String?): SiqResult<Unit>
}
