/*
 * Declares the operations a host uses to drive calls: creating the module and connecting its
 * socket, and starting, re-initiating, accepting, rejecting, transferring and ending calls. It
 * also reads the ongoing call's state, media id and conversation id, and pushes user data,
 * messages, locale, configuration and state to the call screens. Call state is offered both as a
 * snapshot from getOngoingCallState and as a Flow from onUpdateCallStatus.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.widget.LinearLayout
import kotlinx.coroutines.flow.Flow

/**
 * The call module's contract with the host: start, show, accept and end calls, read the ongoing
 * call, and update what the call screens show. Implemented by
 * com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl.
 */
interface CallWindowController {
    suspend fun reInitiateCall(metaData: CallMetaData): Result<CallResult>
    fun setUserData(metaData: CallMetaData)
    fun getCallStatusBar(context: Context, statusBarConfig: StatusBarConfig): LinearLayout
    /**
     * There are two ways to start a call: this suspending form returns a Result wrapping the
     * CallResult, while the overload below reports through an RtcpCallListener instead.
     */
    suspend fun startCall(context: Context, metaData: CallMetaData): Result<CallResult>
    fun create(application: Application, callApi: CallApi, initConfig: InitConfig)
    fun connectSocket()
    fun setUserData(
        mediaId: String?,
        name: String,
        location: String?,
        conversationId: String?,
        profileImage: Any?,
        userEmail: String?,
        isDirectCall: Boolean
    )
    /**
     * Unlike setUserData, every argument here is nullable, including name and isDirectCall, and a
     * queueCount is accepted as well.
     */
    fun updateUserData(
        mediaId: String?,
        name: String?,
        location: String?,
        conversationId: String?,
        profileImage: Any?,
        userEmail: String?,
        queueCount: String?,
        isDirectCall: Boolean?
    )
    fun enterFullScreen(context: Context): Result<Boolean>
    fun enterPiPMode()
    fun assignUserAndEndCall(transferMessageData: TransferMessageData)
    fun initiateRTCP(data: RtcpConnectionData)
    fun onAccept(context: Context?, callState: CallState2)
    fun startCall(context: Context, metaData: CallMetaData, startCall: RtcpCallListener)
    fun showIncomingCall(context: Context?, isHighPriority: Boolean, metaData: CallMetaData?)
    fun getOngoingCallState(): CallState2
    fun onCallAccepted()
    fun getOngoingCallMediaId(): String?
    fun getOngoingCallConversationID(): String?
    fun onUpdateCallStatus(): Flow<CallState2>
    fun updateCallEnd(mediaId: String?, isScreenClose: Boolean)
    fun updateCallFailed(error: Any?, log: String?)
    fun onMissed()
    fun onCallRejected(mediaId: String?)
    /**
     * Takes an isAutoReject flag in addition to the arguments of updateCallEnd.
     */
    fun makeCallEnd(mediaId: String?, isScreenClose: Boolean, isAutoReject: Boolean)
    suspend fun updateInfoMessage(message: String, duration: Long)
    fun isInComingCall(): Boolean?
    fun updateConfiguration(zsiqConfigurations: ZsiqConfigurations)
    fun setCallEndAlertMessage(message: String?)
    fun updateReplyMessages(replyMessages: ArrayList<String>)
    fun setLocale(context: Context, language: String)
    fun setCallState(callState: CallState2)
    fun updateTransferMessage(data: TransferMessageData)
    fun setTransferCallVisibility(show: Boolean)
}
