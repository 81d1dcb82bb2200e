/*
 * Receives the outcome of starting a call and hands it to ZSIQAVCallHandler. On both success and
 * failure it first sets SessionData's allowCallToEnd to true. Success then stores the conversation
 * and media ids and starts RTCP with the mapped connection data, while failure passes the error
 * and log on. Queue updates go straight through unchanged.
 */
package com.zoho.zsiqavlibrary.openApi.helper

import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.openApi.mapper.toAVAVRtcpData
import unnamed.CallResult
import unnamed.RtcpConnectionData

internal object StartCallListenerImpl : CallResult {

    private const val TAG = "StartCallListenerImpl"

    override suspend fun onSuccess(rtcpData: RtcpConnectionData) {
        SessionData.instance().allowCallToEnd = true
        AVLogger.logDebug(TAG, "ZSIQAVStartCallListener onSuccess $rtcpData")

        // Runs before initiateRTCP, which gets the same two ids again inside the mapped
        // ZSIQAVRtcpData.
        ZSIQAVCallHandler.updateUserData(conversationId = rtcpData.conversationId, mediaId = rtcpData.mediaId)
        ZSIQAVCallHandler.initiateRTCP(rtcpData.toAVAVRtcpData())
    }

    override suspend fun onFailure(error: Any, log: String) {
        SessionData.instance().allowCallToEnd = true
        AVLogger.logDebug(TAG, "ZSIQAVStartCallListener onFailure $error")
        ZSIQAVCallHandler.updateCallFailed(error, log)
    }

    override suspend fun updateCallWaitingState(
        stateName: Int,
        count: String?,
        showQueueCount: Boolean
    ) {
        ZSIQAVCallHandler.updateCallQueueState(stateName, count, showQueueCount)
    }

}
