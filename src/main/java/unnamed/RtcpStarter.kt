package unnamed

import com.zoho.salesiq.SalesIQApplication

import kotlin.coroutines.EmptyCoroutineContext

object RtcpStarter {
    @JvmStatic
    fun start(mediaParams: MediaParams?) {
        // Returns without starting anything when there are no media params or no RTCP credential.
        val rtcpCredential = mediaParams?.rtcpCredential ?: return
        val appName = SalesIQApplication.getAppContext().getString(R.string.app_name)
        val clientOtp = rtcpCredential.clientOtp
        val callKey = rtcpCredential.callKey
        val userId = rtcpCredential.userId
        val mediaId = mediaParams.mediaId

        val conversationId = mediaParams.conversationId
        // blockingGet holds the calling thread until the token coroutine finishes and rethrows its
        // error here.
        val authToken = rxSingle(EmptyCoroutineContext) { SalesIQFetchToken().fetchToken() }.blockingGet()
        val recordingType = mediaParams.recordingType
        val baseUrl = ServerUrls.getServiceUrl(false)
        val connectionData = RtcpConnectionData(
            appName = appName,
            packageName = "com.zoho.salesiq",
            clientOtp = clientOtp,
            callKey = callKey,
            userId = userId,
            conversationId = conversationId,
            mediaId = mediaId,
            authToken = authToken,
            recordingType = recordingType,
            baseUrl = baseUrl,
        )


        // With no ongoing call nothing starts, though the token has already been fetched.
        CallStateHolder.ongoingCall?.initiateRTCP(connectionData)
    }

}
