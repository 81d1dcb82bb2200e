/*
 * Gathers call details from conversation media data and hands them to the ongoing call's
 * initiateRTCP. Nothing happens when the media data or its RTCP credential is null. Otherwise the
 * app name, credential fields, conversation and media ids, an OAuth token, recording type and
 * service URL go into one RtcpConnectionData.
 */
package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.oauth.OAuthUtil

object RtcpStarter {
    @JvmStatic
    fun start(mediaParams: ConversationResponse.MediaData?) {
        val rtcpCredential = mediaParams?.rtcpCredential ?: return
        val appName = SalesIQApplication.getAppContext().getString(R.string.app_name)
        val clientOtp = rtcpCredential.clientOtp
        val callKey = rtcpCredential.conferenceKey
        val userId = rtcpCredential.userId
        val mediaId = mediaParams.mediaId

        val conversationId = mediaParams.conversationId
        // Holds the calling thread until the token is fetched.
        val authToken = OAuthUtil.getOAuthToken()
        val recordingType = mediaParams.recordingType
        val baseUrl = ServerUrls.getServiceUrl(false)
        // isIncoming is false when no call is ongoing, since null == true is false.
        val connectionData = RtcpConnectionData(
            appName = appName,
            packageName = "com.zoho.salesiq",
            clientOTP = clientOtp,
            callKey = callKey,
            userId = userId,
            conversationId = conversationId,
            mediaId = mediaId,
            authToken = authToken,
            recordingType = recordingType,
            baseUrl = baseUrl,
            isIncoming = CallStateHolder.ongoingCall?.isInComingCall() == true,
        )


        // With no ongoing call, the data built above is dropped.
        CallStateHolder.ongoingCall?.initiateRTCP(connectionData)
    }

}
