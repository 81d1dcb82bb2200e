/*
 * Uploads a stored log or diagnostics attachment for a feedback. The multipart field and file name
 * are chosen by the entity's log flag, and the file is read from the stored path. It then sends an
 * addAttachment request with the same fields as sendAttachment.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.File

internal suspend fun AppticsNetwork.sendAttachmentEntity(
    attachment: AttachmentEntity,
    feedbackEntity: FeedbackEntity,
    token: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?): AppticsResponse {
    val contentBody: AppticsRequest.AppticsMultiPartFormData

    // Only isLogFile is checked, so every other entity, diagnostics or not, is sent as
    // dyninfo_compressed named dyninfo.txt.
    if (attachment.isLogFile)
        // fileUri is opened as a plain file path through File and is not parsed as a URI.
        contentBody = AppticsRequest.AppticsMultiPartFormData("logfile_compressed", "logfile.txt", "text/*", File(attachment.fileUri))
    else
        contentBody = AppticsRequest.AppticsMultiPartFormData("dyninfo_compressed", "dyninfo.txt", "text/*", File(attachment.fileUri))


    // Apart from the attachment body, the request fields match sendAttachment, including the
    // Bearer prefix and the feedbackId.
    val request = AppticsHttpService.addAttachment(
        authToken = "Bearer $token",
        mapid = deviceInfo.appticsMapId,
        apid = deviceInfo.appticsApid,
        feedId = feedbackEntity.feedbackId,
        portalId = AppticsCoreGraph.appContext.zsoId,
        projectID = projectId,
        attachment = contentBody,
        frameworkId = deviceInfo.appticsFrameworkId,
        appVersionId = deviceInfo.appticsAppVersionId)

    return callWith(request = request)
}
