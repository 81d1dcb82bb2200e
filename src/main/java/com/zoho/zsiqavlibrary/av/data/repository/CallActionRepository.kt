/*
 * Routes call-screen actions such as accept, reject, hold, end, reply and transfer to AVLibrary
 * entry points, reading the current call's ids from the SessionData singleton. Ending a call goes
 * through the suspend makeCallEnd: it polls SessionData.allowCallToEnd before sending and then
 * sets the flag back to true. The non-suspend overload launches that work on the shared scope and
 * returns at once. dataSource is only written by onHold.
 */
package com.zoho.zsiqavlibrary.av.data.repository

import android.content.Context
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpEndCallUseCase
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.CallAction

class CallActionRepository constructor(
    private val context: Context,
    private val callStatusRepository: CallStatusRepository,
    private val dataSource: RtcpDataSource
) {

    fun updateCallState(callState: CallState) {
        AVLibrary.updateCallSateListener(callState)
    }

    fun updateStartCallFailed(error: Throwable) {
        AVLibrary.startRtcpCall?.onFailure(error)
    }

    fun closeCallScreen() {
        AVLogger.logDebug(TAG, "setEndCallUI: ")
        AVLibrary.closeScreen()
    }

    fun initOutgoingCall() {
        AVLibrary.startRtcpCall()
    }

    fun initiateCall() {
        scope.launch {
            // Both child coroutines start concurrently, so syncData does not wait for the CALLING
            // state or the service re-initiation.
            launch {
                val data = SessionData.instance().userData
                AVLibrary.zsiqCallApi?.syncData(data?.conversationId, data?.isDirectCall == true)
            }
            launch {
                // When no listener is registered, neither CALLING is sent nor the service
                // re-initiated.
                AVLibrary.callScreenListener?.run {
                    sendCallState(CallState.CALLING)
                    // Wait for the previous RTCP meeting to finish before re-initiating the service
                    while (RtcpEndCallUseCase.isRtcpMeetingNotEnded) {
                        delay(200L)
                    }
                    reInitiateService()
                }
            }
        }
    }

    fun getReplyMessages(): ArrayList<String> = SessionData.instance().replyActionMessages

    fun connectSocket() = AVLibrary.SocketConnections.connect(false)

    fun disConnectSocket() = AVLibrary.SocketConnections.disConnect()

    fun assignUserAndEndCall(userId: String?) {

    }

    fun onAccept() = AVLibrary.InComingCallAction.onAccept()

    fun onCallConnected() = AVLibrary.InComingCallAction.onCallConnected(SessionData.instance().userData?.mediaId)

    suspend fun onHold(value: Boolean) {
        // Without a mediaId the call returns early, leaving dataSource.isHold and the remote hold
        // state unchanged.
        val mediaId = SessionData.instance().userData?.mediaId ?: return
        dataSource.isHold = value
        AVLibrary.MediaAction.onHold(mediaId, value)
    }

    suspend fun makeCallEnd(callAction: CallAction?, mediaId: String?, isAutoReject: Boolean = false, throwable: Throwable? = null) {
        val data = SessionData.instance().userData
        AVLogger.logInfo(TAG, "sendEndCall STARTED")
        // Wait up to 5 seconds until the session allows the call to end
        withTimeoutOrNull(5000L) {
            // With one-second polling, at most about five checks happen; on timeout the end call
            // is still sent, even though the flag is false.
            while (!SessionData.instance().allowCallToEnd) {
                delay(1000L)
            }
        }
        AVLogger.logInfo(TAG, "sendEndCall END ${SessionData.instance().allowCallToEnd}")
        AVLibrary.sendEndCall(callAction, mediaId, data?.isDirectCall == true, data?.conversationId, data?.isTransferCall == true, isAutoReject, throwable)
        // Setting the flag true afterwards lets later end requests pass the wait immediately.
        SessionData.instance().allowCallToEnd = true
    }

    /**
     * endNotification runs right after launching, so the notification is cleared before the end
     * call has been sent.
     */
    fun makeCallEnd(callAction: CallAction, isAutoReject: Boolean = false, throwable: Throwable? = null) {
        scope.launch {
            makeCallEnd(callAction, SessionData.instance().userData?.mediaId, isAutoReject, throwable)
        }
        AVLibrary.endNotification()
    }

    fun onCallEnd() = AVLibrary.EndAction.makeCallEnd()

    fun onReject() {
        scope.launch {
            // A connected call only clears the notification; otherwise a REJECT end is sent with
            // the current mediaId.
            if (callStatusRepository.isConnected()) AVLibrary.endNotification() else makeCallEnd(CallAction.REJECT)
        }
    }

    fun replyMessageAction(message: String?) {
        SessionData.instance().userData?.let {
            AVLibrary.InComingCallAction.onReplyMessage(context, message, it.conversationId, it.mediaId)
            // The reply is sent first and then the call is rejected; with no userData neither
            // happens.
            onReject()
        }
    }

    fun openChatScreen() {
        SessionData.instance().userData?.let {
            // Same call as the reply action but with a null message and no reject afterwards.
            AVLibrary.InComingCallAction.onReplyMessage(context, null, it.conversationId, it.mediaId)
        }
    }

    /**
     * Uses the passed context rather than the constructor's.
     */
    fun onTransferCall(context: Context) {
        SessionData.instance().userData?.let {
            AVLibrary.MediaAction.onTransferCall(context, it.conversationId, it.isDirectCall)
        }
    }

    companion object {
        private const val TAG = "CallActionUseCase"
    }
}
