/*
 * Puts three DAOs behind one injectable class, so callers can read and write visitor lists,
 * visitor details with their email and push drafts, and visitor history views. Continuous reads
 * come back as Flow streams straight from the DAOs. Writes and one-shot lookups are suspend calls.
 * The class adds no caching or state of its own: except for the search pattern, every method hands
 * its arguments unchanged to one DAO call.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local

import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.PushDraftEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * visitorListDao is internal rather than private, so code in the same module can reach the list
 * DAO directly.
 */
class VisitorHistoryLocalDataSource @Inject constructor(
    internal val visitorListDao: VisitorListDao,
    private val visitorDetailsDao: VisitorDetailsDao,
    private val visitorHistoryViewsDao: VisitorHistoryViewsDao
) {

    /**
     * Puts a % wildcard on each side of the search key, the pattern a SQL LIKE clause uses to
     * match the text anywhere in a value; for example "ann" becomes "%ann%".
     */
    internal fun getAllVisitors(soid: Long, viewId: Long, searchKey: String): Flow<List<VisitorEntity>> =
        visitorListDao.getAllVisitors(soid, viewId, "%$searchKey%")

    internal suspend fun addVisitors(visitors: List<VisitorEntity>) = visitorListDao.insertAll(visitors)

    /**
     * Delegates to the DAO's clearAndInsert, whereas addVisitors above uses insertAll.
     */
    internal suspend fun clearAndAddVisitors(visitors: List<VisitorEntity>) = visitorListDao.clearAndInsert(visitors)

    internal suspend fun addVisitorDetails(visitorDetails: VisitorDetailsEntity) {
        visitorDetailsDao.insert(visitorDetails)
    }

    /**
     * The element type is nullable, so collectors must handle the case where no details are stored
     * for this uuid.
     */
    internal fun getVisitorDetails(uuid: String): Flow<VisitorDetailsEntity?> =
        visitorDetailsDao.getVisitorByUuid(uuid)

    internal suspend fun addVisitorHistoryViews(visitorHistoryViewEntityList: List<VisitorHistoryViewEntity>) =
        visitorHistoryViewsDao.insertViews(visitorHistoryViewEntityList)

    internal fun getVisitorHistoryViews(soid: Long): Flow<List<VisitorHistoryViewEntity>> =
        visitorHistoryViewsDao.getAllViews(soid)

    /**
     * A null result means the DAO returned no selected view id for this soid, and the caller has
     * to choose a fallback.
     */
    internal suspend fun getSelectedVisitorHistoryViewId(soid: Long): Long? =
        visitorHistoryViewsDao.getSelectedViewId(soid)

    internal suspend fun updateSelectedVisitorHistoryViewId(soid: Long, viewId: Long) =
        visitorHistoryViewsDao.updateSelectedViewId(soid, viewId)

    /**
     * Email drafts are keyed by the visitor uuid, like the details row they are read from.
     */
    internal suspend fun getEmailDraft(uuid: String) =
        visitorDetailsDao.getEmailDraft(uuid)

    internal suspend fun updateEmailDraft(uuid: String, draft: String) =
        visitorDetailsDao.updateEmailDraft(uuid, draft)

    internal suspend fun updateLastContactedInfo(uuid: String, lastContactedInfo: String) =
        visitorDetailsDao.updateLastContacted(uuid, lastContactedInfo)

    /**
     * Emits a PushDraftEntity that carries the draft text together with the vdid; both the entity
     * and its fields may be null.
     */
    internal fun getPushNotificationDraft(uuid: String): Flow<PushDraftEntity?> =
        visitorDetailsDao.getPushDraft(uuid)

    internal suspend fun updatePushNotificationDraft(uuid: String, draft: String) =
        visitorDetailsDao.updatePushDraft(uuid, draft)
}
