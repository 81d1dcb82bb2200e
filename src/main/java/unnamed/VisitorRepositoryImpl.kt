/*
 * Bridges a remote visitor-history source and three local DAOs, returning every outcome wrapped in
 * a SiqResult. Each remote-backed method calls one remote method, usually with the portal's screen
 * name. On failure it returns a SiqResult built from the remote error. On success it either maps
 * the payload into a domain object or writes it into local tables keyed by the portal's soid, with
 * nested remote objects stored as JSON strings through the injected Gson. The local-only methods
 * read or write a DAO and report success with no failure branch, so any exception from the DAO
 * reaches the caller unchanged.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.PushAttachment
import com.zoho.salesiq.domain.visitorhistory.entities.ReplyVisitor

class VisitorRepositoryImpl(
    private val localDataSource: VisitorDaos,
    private val remoteDataSource: VisitorHistoryRepository,
    private val gson: Gson
) : LastContactedDao {
    /**
     * The draft is returned as read, so a missing row gives whatever null or value the DAO yields,
     * still wrapped as success.
     */
    override suspend fun getEmailDraft(uuId: String?): SiqResult<String?> {
        return SiqResult.success(localDataSource.visitorDetailsDao.getEmailDraft(uuId))
    }
    override suspend fun saveEmailDraft(uuId: String?, emailDraft: String?): SiqResult<Unit> {
        localDataSource.visitorDetailsDao.updateEmailDraft(uuId, emailDraft)
        return SiqResult.success(Unit)
    }
    override suspend fun getPushAttachment(
        uploadListener: UploadProgressListener?,
        portal: Portal,
        uuServ: String?,
        uuId: String?,
        filePath: String?,
    ): SiqResult<PushAttachment> {
        // The optional upload listener is passed straight through to the remote upload, together
        // with the screen name and the uuServ/uuId pair that identify the target.
        val result = remoteDataSource.uploadAttachment(
            portal.screenName,
            uuServ,
            uuId,
            filePath,
            uploadListener
        )
        if (result.isSuccess) {
            // A successful result is assumed to carry a value; if it were null, the !! operator
            // would throw a NullPointerException instead of producing an error result.
            val attachment = result.getOrNull()!!
            return SiqResult(
                PushAttachment(attachment.url)
            )
        }
        return SiqResult(result.errorOrNull())
    }
    override suspend fun sendReply(
        portal: Portal,
        xrmKey: String?,
        crmModule: String?,
        entityId: String?,
        text: String?,
        uuId: String?,
    ): SiqResult<ReplyVisitor> {
        // The reply text and CRM identifiers are sent through fetchVisitorSessions. The response's
        // action, info and the info's dataKey, sender and senderName must all be non-null, or a
        // NullPointerException is thrown while building ReplyVisitor.
        val result = remoteDataSource.fetchVisitorSessions(
            portal.screenName,
            xrmKey,
            crmModule,
            entityId,
            text,
            uuId
        )
        if (result.isSuccess) {
            val reply = result.getOrNull()!!
            return SiqResult.success(
                ReplyVisitor(
                    reply.action!!,
                    reply.info!!.dataKey!!,
                    reply.info!!.sender!!,
                    reply.info!!.senderName!!
                )
            )
        }
        return SiqResult(result.errorOrNull())
    }
    override suspend fun deleteReply(
        id: Long,
        portal: Portal,
        xrmKey: String?,
        crmModule: String?,
        entityId: String?,
        buid: String?,
        uuId: String?,
    ): SiqResult<Unit> {
        // The numeric id is forwarded first, followed by the screen name, CRM identifiers, buid
        // and uuId. Only success or failure is kept from the response.
        val result = remoteDataSource.sendPushNotification(
            id,
            portal.screenName,
            xrmKey,
            crmModule,
            entityId,
            buid,
            uuId
        )
        if (result.isSuccess) {
            return SiqResult.success(Unit)
        }
        return SiqResult(result.errorOrNull())
    }
    /**
     * The push draft is written under the given uuid in the same visitor-details table that holds
     * the email draft.
     */
    override suspend fun savePushDraft(uuid: String?, draft: String?): SiqResult<Unit> {
        localDataSource.visitorDetailsDao.updatePushDraft(uuid, draft)
        return SiqResult.success(Unit)
    }
    override suspend fun fetchVisitorDetails(portal: Portal, vid: String?): SiqResult<String?> {
        val result = remoteDataSource.fetchVisitorData(
            portal.screenName,
            vid
        )
        if (!result.isSuccess) {
            return SiqResult(result.errorOrNull())
        }
        val visitorDetails = result.getOrNull()!!
        // Scalar fields are copied as they are. Nested objects (lastContacted, zCampaigns,
        // clearbit, crmPotential, crmInfo, source, interestPages) become JSON strings, or stay
        // null when absent. Two positions are always written as null. The vInfo, vhInfo and
        // visitorDetails sections must all be present, or a NullPointerException is thrown before
        // anything is inserted.
        val entity = VisitorDetailsEntity(
            0L,
            portal.soid,
            visitorDetails.vInfo!!.uuid,
            visitorDetails.vInfo!!.name,
            visitorDetails.vInfo!!.email,
            visitorDetails.vhInfo!!.phone,
            visitorDetails.vhInfo!!.address,
            visitorDetails.vInfo!!.probability,
            visitorDetails.vInfo!!.score,
            visitorDetails.vhInfo!!.crmType,
            visitorDetails.vhInfo!!.firstVisitTime,
            visitorDetails.vhInfo!!.firstVisitSource,
            visitorDetails.vhInfo!!.lastContacted?.let {
                gson.toJson(it)
            },
            visitorDetails.vhInfo!!.totalVisits,
            visitorDetails.vhInfo!!.lastVisitTime,
            visitorDetails.vhInfo!!.zCampaigns?.let {
                gson.toJson(it)
            },
            visitorDetails.visitorDetails!!.clearbit?.let { gson.toJson(it) },
            visitorDetails.vhInfo!!.crmPotential?.let { gson.toJson(it) },
            visitorDetails.visitorDetails!!.crmInfo?.let { gson.toJson(it) },
            visitorDetails.visitorDetails!!.frequency,
            visitorDetails.visitorDetails!!.visits,
            visitorDetails.visitorDetails!!.source?.let { gson.toJson(it) },
            null,
            visitorDetails.vhInfo!!.isNotificationEnabled,
            null,
            visitorDetails.vhInfo!!.vdid,
            visitorDetails.visitorDetails!!.interestPages?.let { gson.toJson(it) },
        )
        localDataSource.visitorDetailsDao.insert(entity)
        // The returned uuid comes from the visitorDetails section, while the stored row takes its
        // uuid from vInfo.
        return SiqResult.success(visitorDetails.visitorDetails!!.uuid)
    }
    override suspend fun fetchVisitorList(
        showingScheduled: Long,
        isMessageList: Long,
        portal: Portal,
        nextStartKey: String?
    ): SiqResult<String> {
        val result = remoteDataSource.fetchVisitorHistoryPage(
            showingScheduled,
            isMessageList,
            portal.screenName,
            nextStartKey
        )
        if (!result.isSuccess) {
            return SiqResult(result.errorOrNull())
        }
        val response = result.getOrNull()!!
        // The first page replaces the cached list, later pages are appended
        if (nextStartKey == null) {
            // Both branches convert the response with the same portal soid, so cached rows stay
            // tied to that portal.
            localDataSource.visitorListDao.clearAndInsert(
                response.toEntities(portal.soid)
            )
        }
        else {
            localDataSource.visitorListDao.insertAll(
                response.toEntities(portal.soid)
            )
        }
        // A missing next key becomes an empty string, so the result is never null. For example, a
        // last page whose response has no nextStartKey returns "".
        return SiqResult.success(response.nextStartKey ?: "")
    }
    override suspend fun updateLastContacted(
        key: String,
        model: LastContacted
    ): SiqResult<Unit> {
        // The model is serialized with the same Gson used by fetchVisitorDetails, so this column
        // keeps the JSON form that method writes for lastContacted.
        localDataSource.visitorDetailsDao.updateLastContacted(key, gson.toJson(model))
        return SiqResult.success(Unit)
    }
    override suspend fun fetchVisitorHistory(portal: Portal): SiqResult<Unit> {
        val result = remoteDataSource.fetchMessages(
            portal.screenName
        )
        if (!result.isSuccess) {
            return SiqResult(result.errorOrNull())
        }
        val views = result.getOrNull()!!
        // Each fetched view becomes a row with id 0, the portal's soid, its remote id and name,
        // and a selected flag of false. No clear call comes before this insert, unlike the
        // first-page path of fetchVisitorList.
        localDataSource.visitorHistoryViewsDao.insertViews(
            views.map {
                VisitorHistoryViewEntity(
                    0,
                    portal.soid,
                    it.id,
                    it.name,
                    false
                )
            }
        )
        return SiqResult.success(Unit)
    }
    override suspend fun updateSelectedView(
        portal: Portal,
        id: Long
    ): SiqResult<Unit> {
        // The selected view is identified by the portal's soid together with the view id.
        localDataSource.visitorHistoryViewsDao.updateSelectedViewId(portal.soid, id)
        return SiqResult.success(Unit)
    }
}
