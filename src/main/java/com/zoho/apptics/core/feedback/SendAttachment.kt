/*
 * Uploads one file as an attachment to an existing feedback. The file is wrapped as multipart form
 * data, and an addAttachment request is built from the device identifiers, the feedback's id, the
 * portal id and the project id. The network's callWith then sends it and returns the response.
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

internal suspend fun AppticsNetwork.sendAttachment(
    attachmentFile: File,
    feedbackEntity: FeedbackEntity,
    token: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?): AppticsResponse {
    val multiPart: AppticsRequest.AppticsMultiPartFormData =
        AppticsRequest.AppticsMultiPartFormData("attachment", attachmentFile.name, "image/*", attachmentFile)
    val request = AppticsHttpService.addAttachment(
        authToken = "Bearer $token",
        mapid = deviceInfo.appticsMapId,
        apid = deviceInfo.appticsApid,
        feedId = feedbackEntity.feedbackId,
        portalId = AppticsCoreGraph.appContext.zsoId,
        projectID = projectId,
        attachment = multiPart,
        frameworkId = deviceInfo.appticsFrameworkId,
        appVersionId = deviceInfo.appticsAppVersionId)
    return callWith(request = request)
}
