/*
 * Posts one feedback to the server. Device metadata and the parsed feed info are bundled into a
 * JSON object, gzipped through the manager's context and sent as the feedInfo of an addFeedback
 * request. Which identity fields the request carries depends on whether user info is present.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.zsoId
import org.json.JSONObject

internal suspend fun AppticsNetwork.sendFeedback(
    feedbackEntity: FeedbackEntity,
    feedbackManager: FeedbackManagerImpl,
    token: String,
    deviceInfo: AppticsDeviceInfo,
    userInfo: AppticsUserInfo?): AppticsResponse {
    val content = JSONObject()
    // asMetaJson() must not return null here, since the !! throws NullPointerException if it does.
    content.put("meta",deviceInfo.asMetaJson()!!)
    content.put("feedinfo",JSONObject(feedbackEntity.feedInfoJson))

    val request = AppticsHttpService.addFeedback(
        authToken = "Bearer $token",
        mapid = deviceInfo.appticsMapId,
        apid = deviceInfo.appticsApid,
        guestMam = if(!feedbackEntity.guestMam.isEmpty()) feedbackManager.context.rsaEncrypt(feedbackEntity.guestMam) else null,
        deviceId = if(userInfo != null) deviceInfo.deviceId else null,
        anonDeviceId = if(userInfo == null) deviceInfo.anonymousId else null,
        orgId = if(userInfo != null && !userInfo.appticsOrgId.isNullOrBlank()) userInfo.appticsOrgId else null,
        userId = userInfo?.appticsUserId,
        feedInfo = feedbackManager.context.gzippedString(content.toString()),
        portalId = feedbackManager.context.zsoId,
        projectID = projectId,
        frameworkId = deviceInfo.appticsFrameworkId,
        appVersionId = deviceInfo.appticsAppVersionId)
    return callWith(request = request)
}
