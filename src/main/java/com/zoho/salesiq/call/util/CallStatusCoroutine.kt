/*
 * Turns an incoming-call notice into the incoming-call flow, but only while the server still
 * reports the call as live. callStatusCoroutine asks the status use case for the call's status
 * under the current portal's screen name. Only Initiate or Pending go further. In that case it
 * schedules the end worker, can connect the socket, shows the incoming screen unless suppressed,
 * pushes reply texts and starts the location lookup. Each step that goes through
 * CallStateHolder.ongoingCall is skipped when that call is null.
 */
package com.zoho.salesiq.call.util

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.data.model.RtcpCallStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CallMetaData
import unnamed.CallStateHolder
import unnamed.AppUtils
import com.zoho.salesiq.util.SalesIQUtil

suspend fun CallNotificationHandler.callStatusCoroutine(
    mediaId: String,
    isDirectCall: Boolean,
    conversationId: String?,
    isTransferCall: Boolean,
    waitingTimer: Long?,
    connectSocket: Boolean,
    name: String,
    location: String,
    isHighPriority: Boolean
) {
    // The lookup and every step after it run on the IO dispatcher, and return@withContext leaves
    // only this block.
    withContext(Dispatchers.IO) {
        val status = callUseCase.getStatusUseCase.getStatus(
            AppUtils.getCurrentPortal().screenName,
            mediaId
        )
        if (status == RtcpCallStatus.Initiate || status == RtcpCallStatus.Pending) {
            // A direct call the user should not be told about ends here, before any worker is
            // scheduled or screen is shown.
            if (isDirectCall && !AppUtils.shouldNotifyUser())
                return@withContext

            // The end worker is scheduled before the screen step, so it is in place even when the
            // screen is suppressed below.
            CallEndWorker.schedule(
                SalesIQApplication.getAppContext(),
                conversationId,
                mediaId,
                isTransferCall,
                waitingTimer
            )

            if (connectSocket)
                CallStateHolder.ongoingCall?.connectSocket()

            // No avatar is passed here; the call screen gets only the name, location and call
            // flags.
            val callData = CallMetaData(
                callerName = name,
                mediaId = mediaId,
                conversationId = conversationId,
                location = location,
                avatarUrl = null,
                isDirect = isDirectCall,
                isTransferCall = isTransferCall
            )

            if (!AppUtils.isIncomingCallSuppressed()) {
                CallStateHolder.ongoingCall?.showIncomingCall(
                    SalesIQApplication.getAppContext(),
                    isHighPriority,
                    callData
                )
            }

            CallStateHolder.ongoingCall?.updateReplyMessages(CallStateHolder.callStateTexts)

            // Not awaited: the function returns while the location is still being fetched in the
            // application scope.
            getVisitorLocationAsync(conversationId)
        }
    }
}

/**
 * Starts following the caller's location (the conversation's visitor info) for the call screen,
 * without waiting for it.
 */
fun CallNotificationHandler.getVisitorLocationAsync(conversationId: String?) {
    SalesIQApplication.applicationScope.launch {
        fetchVisitorLocation(conversationId)
    }
}

/**
 * The incoming-call screen is held back while the device is in Do Not Disturb, as the app's older
 * call path did (it then left the call to its service's notification).
 */
fun AppUtils.isIncomingCallSuppressed(): Boolean = SalesIQUtil.isDNDEnabled()
