/*
 * Contract for the visitor-history data layer: saved views and the selected view, visitor lists
 * and details, email and push-notification drafts, email replies, push attachments and push sends.
 * Reads return a SiqResult holding either a Flow or a plain value. Syncs are separate suspend
 * calls, so reading and refreshing are done by different methods. Draft and last-contacted calls
 * are keyed only by uuid and take no Portal, unlike the other calls.
 */
package com.zoho.salesiq.domain.visitorhistory.repository

import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.PushAttachment
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft
import com.zoho.salesiq.domain.visitorhistory.entities.ReplyVisitor
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import kotlinx.coroutines.flow.Flow

interface VisitorHistoryRepository {

    suspend fun getVisitorHistoryViews(portal: Portal): SiqResult<Flow<List<VisitorHistoryView>>>

    suspend fun syncVisitorHistoryViews(portal: Portal): SiqResult<Unit>

    /**
     * The result holds a Long?, so a successful call can still carry no selected view id.
     */
    suspend fun getSelectedVisitorHistoryViewId(portal: Portal): SiqResult<Long?>

    suspend fun updateSelectedVisitorHistoryViewId(portal: Portal, viewId: Long): SiqResult<Unit>

    suspend fun getVisitors(
        portal: Portal,
        viewId: Long,
        searchKey: String
    ): SiqResult<Flow<List<Visitor>>>

    /**
     * Unlike syncVisitorHistoryViews, this sync returns a String on success rather than Unit.
     */
    suspend fun syncVisitors(
        portal: Portal,
        viewId: Long,
        startKey: String?,
        tzOffset: Long
    ): SiqResult<String>

    /**
     * The email draft comes back once as a String?, while the push draft below is observed through
     * a Flow.
     */
    suspend fun getEmailDraft(uuid: String): SiqResult<String?>

    suspend fun getPushNotificationDraft(uuid: String): SiqResult<Flow<PushNotificationDraft?>>

    suspend fun updateEmailDraft(uuid: String, draft: String): SiqResult<Unit>

    suspend fun updatePushNotificationDraft(uuid: String, draft: String): SiqResult<Unit>

    suspend fun getVisitorDetails(portal: Portal, uuid: String): SiqResult<Flow<VisitorDetails?>>

    suspend fun syncVisitorDetails(portal: Portal, uuid: String): SiqResult<String>

    suspend fun replyVisitor(
        portal: Portal,
        uuid: String,
        subject: String,
        ccEmails: String?,
        content: String,
        fromAddress: String
    ): SiqResult<ReplyVisitor>

    /**
     * uploadProgressCallBack has a type from the data layer package, so this domain interface
     * depends on that type.
     */
    suspend fun uploadPushAttachment(
        portal: Portal,
        purpose: String,
        uuid: String,
        filePath: String,
        uploadProgressCallBack: UploadProgressCallBack
    ): SiqResult<PushAttachment>

    suspend fun sendPushNotification(
        portal: Portal,
        visitorId: Long,
        uuid: String,
        title: String,
        message: String,
        targetLink: String?,
        imageUrl: String?
    ): SiqResult<Unit>

    suspend fun updateLastContactedInfo(uuid: String, lastContactedInfo: LastContacted): SiqResult<Unit>
}
