/*
 * Connects the host app to the call library. The host installs a CallApi delegate with
 * initAPIEvent, and sets listener objects: serviceListener, callScreenListener and startRtcpCall.
 * The nested objects pass socket, media, incoming-call, metadata and end-call actions on to these.
 * Nearly every action is a null-safe call, so anything done before the delegate or a listener is
 * set does nothing. Session details are read from and written to the SessionData singleton, and
 * asynchronous work is launched in `scope`. Repositories and use cases are injected lazily through
 * Koin, so they are resolved on first use.
 */
package com.zoho.zsiqavlibrary.common

import android.content.Context
import android.content.Intent
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVMetaData
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallStatusRepository
import com.zoho.zsiqavlibrary.av.domain.CallService
import com.zoho.zsiqavlibrary.av.domain.listeners.CallScreenListener
import com.zoho.zsiqavlibrary.av.domain.listeners.ServiceListener
import com.zoho.zsiqavlibrary.av.domain.useCase.UpdateUserDataUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.EndCallAfterAssignOtherUserUseCase
import com.zoho.zsiqavlibrary.openApi.mapper.toCoreCallState
import com.zoho.zsiqavlibrary.ui.CallActivity
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import java.util.WeakHashMap
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AlertDialogType
import unnamed.CallAction
import unnamed.CallApi
import kotlinx.coroutines.flow.StateFlow
import unnamed.ResultCallback2
import unnamed.RtcpCallListener
import unnamed.TransferMessageData

object AVLibrary : KoinComponent {
    private const val TAG = "AVLibrary"

    private val updateUserDataUseCase : UpdateUserDataUseCase by inject()

    internal val callStatusRepository: CallStatusRepository by inject()

    private val callRepository: CallRepository by inject()

    /**
     * Nearly every action is passed to this delegate. It is null until initAPIEvent runs, and
     * until then each such call silently does nothing.
     */
    var zsiqCallApi: CallApi? = null

    var zsiqCallApiMap = WeakHashMap<String, CallApi>()

    private val endCallAfterAssignOtherUserUseCase: EndCallAfterAssignOtherUserUseCase by inject()

    /**
     * Stored by startRtcpCall(listener) and fired by startRtcpCall() called with no argument.
     */
    var startRtcpCall: RtcpCallListener? = null

    var callScreenListener: CallScreenListener? = null

    var serviceListener: ServiceListener? = null

    internal const val ACTION_END_CALL = "av_end_action"

    internal const val ACTION_REJECT_CALL = "av_reject_action"

    internal const val ACTION = "av_action"

    suspend fun checkCallStatus(): String {
        // A null delegate or a null token result turns into an empty string through orEmpty, so
        // callers never receive null.
        val callStatus = zsiqCallApi?.fetchToken(SessionData.instance().userData?.mediaId).orEmpty()
        AVLogger.logDebug(TAG, "checkCallStatus: $callStatus")
        return callStatus
    }

    /**
     * This is a member extension, so a caller needs AVLibrary in scope as the dispatch receiver,
     * for example inside with(AVLibrary) { initAPIEvent(api) }.
     */
    fun AVLibrary.initAPIEvent(callApiDelegate: CallApi) {
        zsiqCallApi = callApiDelegate
    }

    // A null listener fires the stored one; any other listener replaces it.
    fun startRtcpCall(listener: RtcpCallListener? = null){
        if (listener == null){
            this.startRtcpCall?.onSuccess()
        }else{
            this.startRtcpCall = listener
        }
    }

    object SocketConnections {
        /**
         * Both steps run in one coroutine, so the repository status check starts only after
         * refreshState returns. Passing false skips the check and only refreshes the delegate.
         */
        fun connect(checkStatus: Boolean = true) {
            AVLogger.logDebug(TAG, "SocketConnections connect: ")
            scope.launch {
                zsiqCallApi?.refreshState()
                if (checkStatus) {
                    callStatusRepository.checkCallStatus()
                }
            }
        }

        /**
         * Returns at once; release runs later in the launched coroutine.
         */
        fun disConnect() {
            AVLogger.logDebug(TAG, "SocketConnections disConnect: ")
            scope.launch {
                zsiqCallApi?.release()
            }
        }

    }

    object MediaAction {
        fun onTransferCall(context: Context, conversationId: String?, isDirectCall: Boolean) {
            zsiqCallApi?.showToast(context, conversationId, isDirectCall)
        }

        suspend fun onHold(mediaId: String?, value: Boolean) {
            zsiqCallApi?.updateStatus(mediaId, value)
        }

    }

    object InComingCallAction {
        /**
         * Set by onAccept and cleared by the next onCallAccepted. While it is false,
         * onCallAccepted closes the screen and ends the notification instead.
         */
        var isAccepted = false
        /**
         * A set serviceListener takes priority. CallService is started with "outgoing_call_action"
         * only when no listener exists.
         */
        fun initiateCall(context: Context?, callState: CallState) {
            serviceListener?.run {
                initCall(callState.name, true)
            } ?: run {
                CallService.initiate(context, "outgoing_call_action", callState, true)
            }
        }

        fun onCallConnected(mediaId: String?) {
            scope.launch {
                zsiqCallApi?.fetchUserInfo(mediaId)
            }
        }

        /**
         * The cleanup runs inside SessionData.isCurrentSession's block, so the mediaId check
         * decides whether it happens. The screen closes first, then the notification ends, then
         * the delegate is released.
         */
        fun onCallRejected(mediaId: String?) {
            SessionData.isCurrentSession(mediaId) {
                scope.launch {
                    closeScreen()
                    serviceListener?.endNotification()
                    zsiqCallApi?.run {
                        release()
                    }
                }
            }
        }

        /**
         * The flag is raised before anything else, so a later onCallAccepted sees it. CONNECTING
         * is sent synchronously, before the join coroutine starts. The join is skipped when the
         * session has no userData.
         */
        fun onAccept() {
            isAccepted = true
            serviceListener?.startOutgoingCallNotification(false)
            sendCallState(CallState.CONNECTING)
            scope.launch {
                SessionData.instance().userData?.let {
                    zsiqCallApi?.joinMeeting(
                        it.mediaId,
                        it.conversationId,
                        it.isDirectCall,
                        it.isTransferCall
                    )
                }
            }

        }

        /**
         * The flag is read inside the coroutine. Example: after onAccept, the first onCallAccepted
         * only resets isAccepted to false. A second onCallAccepted then finds it false and closes
         * the screen and notification.
         */
        fun onCallAccepted() {
            scope.launch {
                if (isAccepted) {
                    isAccepted = false
                } else {
                    closeScreen()
                    serviceListener?.endNotification()
                }
            }
        }

        fun onMissed() {
            callScreenListener?.updateCallEnd()
            serviceListener?.endNotification()
        }

        fun onReplyMessage(
            context: Context,
            message: String?,
            conversationId: String?,
            mediaId: String?
        ) {
            zsiqCallApi?.openLink(context, conversationId, mediaId, message)
        }
    }

    fun onMeetingStarted() {
        scope.launch {
            zsiqCallApi?.fetchSession(SessionData.instance().userData?.mediaId)
        }
    }

    /**
     * The log line includes the listener itself, so a null listener shows up in the log even
     * though no state is delivered.
     */
    fun sendCallState(state: CallState) {
        AVLogger.logInfo(TAG, "sendCallState: $state ${serviceListener} \n ", true)
        serviceListener?.sendCallState(state)
    }

    fun isInComingCall() : Boolean? {
        return SessionData.instance().isIncoming
    }

    @Suppress("UNCHECKED_CAST")
    fun listenCallState(): StateFlow<CallState> {
        // The cast is unchecked because of type erasure. If the repository flow holds values other
        // than CallState, the failure appears when a collector reads a value, not here.
        return callRepository.currentCallStateFlow as StateFlow<CallState>
    }

    fun listenCallTimer(): StateFlow<String> {
        return callRepository.callStatusBarTimer
    }

    fun openOnGoingCallScreen(context: Context) {
        val intent = Intent(context, CallActivity::class.java)
        // NEW_TASK is required when startActivity is called from a non-Activity context, such as
        // an application or service context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun endNotification() {
        serviceListener?.endNotification()
    }

    object MetaData {

        /**
         * Returns null whenever the call service is inactive, even if the session still holds user
         * data.
         */
        fun getMediaId(): String? {
            return if (callRepository.isServiceActive) {
                SessionData.instance().userData?.mediaId
            } else {
                null
            }
        }

        fun getConversationID(): String? {
            return if (callRepository.isServiceActive) {
                SessionData.instance().userData?.conversationId
            } else {
                null
            }
        }

        /**
         * Replaces the stored reply list as a whole; only its size is logged.
         */
        fun updateReplyMessages(messages : ArrayList<String>) {
            AVLogger.logDebug(TAG, "updateReplyMessages: ${messages.size}")
            SessionData.instance().replyActionMessages = messages
        }

        /**
         * Every argument defaults to null and is passed positionally, so this order must match
         * UpdateUserDataUseCase's parameters.
         */
        fun updateUserData(
            mediaId: String? = null,
            name: String? = null,
            location: String? = null,
            conversationId: String? = null,
            profileImage : Any ? = null,
            userEmail: String? = null,
            queueCount: String? = null,
            isDirectCall: Boolean? = null,
            infoMessage: InfoMessageData? = null,
            transferMessage: TransferMessageData? = null,
            showQueueCount: Boolean? = null
        ) {
            updateUserDataUseCase(
                mediaId,
                name,
                location,
                conversationId,
                profileImage,
                userEmail,
                queueCount,
                isDirectCall,
                infoMessage,
                transferMessage,
                showQueueCount
            )
        }

        fun setCallEndAlertMessage(message: String?) {
            SessionData.instance().callEndAlertMessage = message
        }

        fun setUserData(metaData: ZSIQAVMetaData) {
            SessionData.instance().addUserData(metaData)
            AVLogger.logDebug(TAG, "setMetaData: RTCP ${SessionData.instance().userData}")
        }

        /**
         * Builds ZSIQAVMetaData positionally. Unlike updateUserData, isDirectCall defaults to
         * false here, not null.
         */
        fun setUserData(
            mediaId: String?,
            name: String?,
            location: String?,
            conversationId: String?,
            profileImage : Any ? = null,
            userEmail: String? = null,
            isDirectCall: Boolean = false
        ){
            SessionData.instance().addUserData(
                ZSIQAVMetaData(
                    mediaId,
                    name,
                    location,
                    conversationId,
                    profileImage,
                    userEmail,
                    isDirectCall
                )
            )
            AVLogger.logDebug(TAG, "setMetaData: RTCP ${SessionData.instance().userData}")
        }
    }

    fun requestPermission() {
        callScreenListener?.onRequestPermission()
    }

    fun closeScreen() {
        callScreenListener?.onCloseScreen()
    }

    fun enterPiPMode() {
        callScreenListener?.enterPiPMode()
    }

    /**
     * The error and log arguments are only logged. The state sent is CALL_FAILED whatever is
     * passed.
     */
    fun updateCallFailed(error: Any? = null, log: String? = null) {
        AVLogger.logInfo(TAG, "updateCallFailed: Error:$error - log:$log")
        sendCallState(CallState.CALL_FAILED)
    }

    /**
     * The UI CallState is mapped through toCoreCallState before it reaches the delegate's onEvent.
     */
    fun updateCallSateListener(callState: CallState) {
        zsiqCallApi?.onEvent(callState.toCoreCallState())
    }

    /**
     * Passes every end-call detail, including the throwable, to the delegate's logError.
     */
    suspend fun sendEndCall(
        callAction: CallAction?,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        isTransferCall: Boolean,
        isAutoReject: Boolean,
        throwable: Throwable?
    ) {
        zsiqCallApi?.logError(
            callAction,
            mediaId,
            isDirectCall,
            conversationId,
            isTransferCall,
            isAutoReject,
            throwable
        )
    }

    object EndAction {
        /**
         * Runs only if isCurrentSession lets the block through for mediaId. The service listener
         * ends the call first, then the screen closes if requested. The notification is always
         * ended last, through AVLibrary.endNotification.
         */
        private fun endCall(mediaId: String?, isScreenClose: Boolean, invokeCallEnd: Boolean, isAutoReject: Boolean) {
            SessionData.isCurrentSession(mediaId) {
                serviceListener?.run {
                    endCall(invokeCallEnd, isAutoReject)
                }
                if (isScreenClose) {
                    closeScreen()
                }
                endNotification()
            }
        }

        /**
         * With all defaults, makeCallEnd() becomes endCall(null, true, true, true). That closes
         * the screen and asks the service to invoke the call end as an auto-reject.
         */
        fun makeCallEnd(mediaId: String? = null, isScreenClose: Boolean =  true, isAutoReject: Boolean = true) {
            endCall(mediaId, isScreenClose, true, isAutoReject)
        }

        /**
         * Differs from makeCallEnd only in passing invokeCallEnd and isAutoReject as false. It
         * suits updating local state when the call has already ended elsewhere.
         */
        fun updateCallEnd(mediaId: String? = null, isScreenClose: Boolean =  true) {
            endCall(mediaId, isScreenClose, false, false)
        }

        fun assignUserAndEndCall(transferMessageData: TransferMessageData) {
            endCallAfterAssignOtherUserUseCase.invoke(transferMessageData)
        }
    }

    /**
     * LocaleHelper applies the language to the given context.
     */
    fun setLocale(context: Context, language: String) {
        LocaleHelper.setLocale(context, language)
    }

    fun showAlertDialog(
        context: Context,
        alertDialogType: AlertDialogType,
        permissions: List<String>? = null,
        onResult: (Boolean) -> Unit
    ) {
        AVLogger.logInfo(TAG, "onResult: START - $alertDialogType | $permissions",true)
        // Adapts the delegate's two-value callback: the error string is only logged, and onResult
        // receives just the boolean. With no delegate set, onResult is never called.
        zsiqCallApi?.showAlertDialog(context, alertDialogType, permissions, object : ResultCallback2<Boolean> {
            override fun onResult(value: Boolean, error: String?) {
                AVLogger.logInfo(TAG, "onResult: $value - $error - $alertDialogType",true)
                onResult(value)
            }
        })
    }

}
