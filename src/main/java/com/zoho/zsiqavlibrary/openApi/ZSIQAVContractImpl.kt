package com.zoho.zsiqavlibrary.openApi

import android.app.Application
import android.content.Context
import android.widget.LinearLayout
import com.zoho.zsiqavlibrary.openApi.helper.ZSIQAVCallHandler
import com.zoho.zsiqavlibrary.openApi.mapper.toAVAVRtcpData
import com.zoho.zsiqavlibrary.openApi.mapper.toAVMetaData
import com.zoho.zsiqavlibrary.openApi.mapper.toAvCallState
import com.zoho.zsiqavlibrary.openApi.mapper.toCoreCallState
import com.zoho.zsiqavlibrary.ui.component.statusBar.CallStatusBar
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.CallApi
import unnamed.CallResult
import unnamed.CallState2
import unnamed.CallWindowController
import unnamed.InitConfig
import unnamed.RtcpCallListener
import unnamed.RtcpConnectionData
import unnamed.StatusBarConfig
import unnamed.TransferMessageData
import unnamed.ZsiqConfigurations
import unnamed.CallMetaData

/**
The [ZSIQAVContractImpl] class implements the [CallWindowController] interface.

Each call is passed on to [ZSIQAVCallHandler], mapping the data between the
SDK models and the AV library models where needed.
 */
class ZSIQAVContractImpl : CallWindowController {


    /**
     * The handler's Result is returned unchanged, so failures reach the caller rather than being
     * thrown here.
     */
    override suspend fun reInitiateCall(metaData: CallMetaData): Result<CallResult> {
        return ZSIQAVCallHandler.reInitiateCall(metaData.toAVMetaData())
    }

    override fun setUserData(metaData: CallMetaData) {
        ZSIQAVCallHandler.setUserData(metaData.toAVMetaData())
    }

    override fun getCallStatusBar(
        context: Context,
        statusBarConfig: StatusBarConfig
    ): LinearLayout {
        // A new status bar view is built on every call; it is not reused.
        return CallStatusBar(context, statusBarConfig)
    }

    override suspend fun startCall(context: Context, metaData: CallMetaData) : Result<CallResult> {
        return ZSIQAVCallHandler.startCall(context, metaData.toAVMetaData())
    }

    override fun create(
        application: Application,
        callApi: CallApi,
        initConfig: InitConfig
    ) {
        ZSIQAVCallHandler.create(application, callApi, initConfig)
    }

    override fun connectSocket() {
        ZSIQAVCallHandler.connectSocket()
    }

    @Deprecated("`setUserData` is deprecated. Use constructor of " +
            "`ZSIQAVMetaData` to set user data.")
    /**
     * This deprecated overload forwards the raw fields without any mapping to the AV metadata
     * model.
     */
    override fun setUserData(
        mediaId: String?,
        name: String,
        location: String?,
        conversationId: String?,
        profileImage: Any?,
        userEmail: String?,
        isDirectCall: Boolean
    ) {
        ZSIQAVCallHandler.setUserData(
            mediaId,
            name,
            location,
            conversationId,
            profileImage,
            userEmail,
            isDirectCall
        )
    }

    /**
     * Named arguments are used because the handler's updateUserData also takes infoMessage and
     * transferMessageData, which this overload leaves out.
     */
    override fun updateUserData(
        mediaId: String?,
        name: String?,
        location: String?,
        conversationId: String?,
        profileImage: Any?,
        userEmail: String?,
        queueCount: String?,
        isDirectCall: Boolean?
    ) {
        ZSIQAVCallHandler.updateUserData(
            mediaId = mediaId,
            name = name,
            location = location,
            conversationId = conversationId,
            profileImage = profileImage,
            userEmail = userEmail,
            queueCount = queueCount,
            isDirectCall = isDirectCall
        )
    }

    /**
     * Opens the ongoing call in the full-screen call window.
     * @param context The context used to open the call window.
     */
    override fun enterFullScreen(context: Context): Result<Boolean> {
        return ZSIQAVCallHandler.enterFullScreen(context)
    }

    /**
     * Minimizes the current call to a floating Picture-in-Picture (PiP) view on the screen.
     */
    override fun enterPiPMode() {
        ZSIQAVCallHandler.enterPiPMode()
    }

    override fun assignUserAndEndCall(transferMessageData: TransferMessageData) {
        ZSIQAVCallHandler.assignUserAndEndCall(transferMessageData)
    }

    override fun initiateRTCP(data: RtcpConnectionData) {
        // The SDK request is converted to the AV model before forwarding.
        ZSIQAVCallHandler.initiateRTCP(data.toAVAVRtcpData())
    }

    override fun onAccept(context: Context?, callState: CallState2) {
        // The SDK state is converted to the AV state, and context may be null when passed through.
        ZSIQAVCallHandler.onAccept(context, callState.toAvCallState())
    }

    override fun startCall(
        context: Context,
        metaData: CallMetaData,
        startCall: RtcpCallListener
    ) {
        ZSIQAVCallHandler.startCall(context, metaData.toAVMetaData(), startCall)
    }

    override fun showIncomingCall(
        context: Context?,
        isHighPriority: Boolean,
        metaData: CallMetaData?
    ) {
        // The metadata is mapped only when present; a null value reaches the handler as null.
        ZSIQAVCallHandler.showIncomingCall(context, isHighPriority, metaData?.toAVMetaData())
    }

    /**
     * Returns the current state of the ongoing call.
     * @return [CallState2] representing the current call state.
     */
    override fun getOngoingCallState(): CallState2 {
        // The handler keeps the AV state, so it is mapped back to CallState2 for callers.
        return ZSIQAVCallHandler.getOngoingCallState().toCoreCallState()
    }

    override fun onCallAccepted() {
        ZSIQAVCallHandler.onCallAccepted()
    }

    /**
     * Retrieves the media ID associated with the ongoing call.
     * @return The media ID as a [String], or null if there is none.
     */
    override fun getOngoingCallMediaId(): String? {
        return ZSIQAVCallHandler.getOngoingCallMediaId()
    }

    /**
     * Retrieves the conversation ID associated with the ongoing call.
     * @return The conversation ID as a [String], or null if there is none.
     */
    override fun getOngoingCallConversationID(): String? {
        return ZSIQAVCallHandler.getOngoingCallConversationID()
    }

    /**
     * Retrieves the flow of call state updates.
     * @return [Flow] of [CallState2] representing call state updates.
     */
    override fun onUpdateCallStatus(): Flow<CallState2> {
        // The mapping runs per emitted value, for each collector, so no converted state is cached
        // here.
        return ZSIQAVCallHandler.onUpdateCallStatus().map { callState->
            callState.toCoreCallState()
        }
    }

    /**
     * Retrieves the flow of status updates.
     * @return [Flow] representing status updates.
     */
    fun onUpdateStatus(): Flow<*> {
        // This is not part of CallWindowController, and the flow is returned unmapped with an
        // unknown element type.
        return ZSIQAVCallHandler.onUpdateStatus()
    }

    override fun updateCallEnd(mediaId: String?, isScreenClose: Boolean) {
        ZSIQAVCallHandler.updateCallEnd(mediaId, isScreenClose)
    }

    override fun updateCallFailed(error: Any?, log: String?) {
        ZSIQAVCallHandler.updateCallFailed(error, log)
    }

    override fun onMissed() {
        ZSIQAVCallHandler.onMissed()
    }

    override fun onCallRejected(mediaId: String?) {
        ZSIQAVCallHandler.onCallRejected(mediaId)
    }

    /**
     * Ends the current call.
     * @param mediaId The media ID of the call to end.
     * @param isScreenClose Whether the call screen is to be closed.
     * @param isAutoReject Whether the call is rejected automatically.
     */
    override fun makeCallEnd(
        mediaId: String?,
        isScreenClose: Boolean,
        isAutoReject: Boolean
    ) {
        ZSIQAVCallHandler.makeCallEnd(mediaId, isScreenClose, isAutoReject)
    }

    override suspend fun updateInfoMessage(
        message: String,
        duration: Long
    ) {
        // The info message goes through updateUserData with only infoMessage set, so no other user
        // field is passed.
        ZSIQAVCallHandler.updateUserData(infoMessage = InfoMessageData(message, duration))
    }

    /**
     * Checks if the ongoing call is an incoming call.
     *
     * @return Boolean indicating whether the ongoing call is an incoming call.
     */
    override fun isInComingCall(): Boolean? {
        return ZSIQAVCallHandler.isInComingCall()
    }

    /**
     * Updates the configuration settings for the call.
     *
     * @param zsiqConfigurations A [ZsiqConfigurations] object containing the configuration
     * settings to be updated.
     */
    override fun updateConfiguration(zsiqConfigurations: ZsiqConfigurations) {
        ZSIQAVCallHandler.updateConfiguration(zsiqConfigurations)
    }

    override fun setCallEndAlertMessage(message: String?) {
        // The configuration is replaced, with true first and the other three fields null, before
        // the message is stored. Both calls go to the handler in this order.
        ZSIQAVCallHandler.updateConfiguration(ZsiqConfigurations(true, null, null, null))
        ZSIQAVCallHandler.setCallEndAlertMessage(message)
    }

    /**
     * Updates the reply messages for the call.
     *
     * @param replyMessages A list of reply messages to be used in the call.
     */
    override fun updateReplyMessages(replyMessages: ArrayList<String>) {
        ZSIQAVCallHandler.updateReplyMessages(replyMessages)
    }

    override fun setLocale(context: Context, language: String) {
        ZSIQAVCallHandler.setLocale(context, language)
    }

    override fun setCallState(callState: CallState2) {
        // The SDK state is converted to the AV state before it is stored by the handler.
        ZSIQAVCallHandler.setCallState(callState.toAvCallState())
    }

    override fun updateTransferMessage(data: TransferMessageData) {
        // Like updateInfoMessage, this only passes transferMessageData to updateUserData.
        ZSIQAVCallHandler.updateUserData(transferMessage = data)
    }

    override fun setTransferCallVisibility(show: Boolean) {
        ZSIQAVCallHandler.setTransferCallVisibility(show)
    }
}
