package com.zoho.zsiqavlibrary.openApi.helper

import android.app.Application
import android.content.Context
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVMetaData
import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVRtcpData
import com.zoho.zsiqavlibrary.av.domain.CallService
import com.zoho.zsiqavlibrary.av.domain.useCase.UpdateConfigurationUseCase
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.di.ZSIQAVApplication
import com.zoho.zsiqavlibrary.openApi.mapper.toCoreCallState
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isNone
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.CallApi
import unnamed.CallResult
import unnamed.CallState2
import unnamed.InitConfig
import unnamed.RtcpCallListener
import unnamed.TransferMessageData
import unnamed.ZsiqConfigurations

/**
 * Main helper class for handling audio/video call operations.
 * Provides a simplified interface for call management including initiating, accepting, and ending calls.
 */
object ZSIQAVCallHandler : KoinComponent {

    private const val TAG = "ZSIQAVCallHandler"

    /**
     * ---------------------------------------------------------------------------------------
     *                                Initiating Calls
     * ---------------------------------------------------------------------------------------
     */

    /**
     * Initiates a new audio/video call
     *
     * @param onSuccess RtcpCallListener to receive call completion status
     * @param userData Required user metadata for initiating the call
     */

    fun startCall(context: Context?, userData: ZSIQAVMetaData, onSuccess: RtcpCallListener) {
        // The user data is stored before the service is initiated, so the data is already in the
        // session when the service and the RTCP start read it.
        SessionData.instance().addUserData(userData)
        CallService.initiate(context)
        AVLibrary.startRtcpCall(onSuccess)
    }

    /**
     * Unlike the callback overload, the user data is stored inside initiateCall, after the service
     * has been initiated.
     */
    suspend fun startCall(context: Context?, userData: ZSIQAVMetaData): Result<CallResult> {
        CallService.initiate(context)
        return initiateCall(userData)
    }

    /**
     * ---------------------------------------------------------------------------------------
     *                                Call State Management
     * ---------------------------------------------------------------------------------------
     */

    /**
     * Reinitiates a call using the given user data
     *
     * @return Result<CallResult> indicating success or failure
     */
    suspend fun reInitiateCall(userData: ZSIQAVMetaData): Result<CallResult> = initiateCall(userData)

    /**
     * Provides a flow of call state updates paired with the call timer
     *
     * @return Flow of the core call state and the call timer
     */
    fun onUpdateStatus(): Flow<Pair<CallState2, String>> {
        // combine emits nothing until both the state and the timer have emitted once. After that,
        // a change in either one emits a new pair with the latest value of the other.
        return combine(
            AVLibrary.listenCallState().map { it.toCoreCallState() },
            AVLibrary.listenCallTimer()
        ) { callState, timer -> Pair(callState, timer) }
    }

    /**
     * Sets the current call state
     *
     * @param callState The new call state to set
     */
    fun setCallState(callState: CallState) {
        AVLibrary.sendCallState(callState)
    }

    /**
     * Provides a callback to notify failure in a call.
     * This function should be called when a call encounters an error.
     * */
    fun updateCallFailed(error: Any? = null, log: String? = null) {
        AVLibrary.updateCallFailed(error, log)
    }

    /**
     * ---------------------------------------------------------------------------------------
     *                                User Management
     * ---------------------------------------------------------------------------------------
     */

    /**
     * Sets user call data for the current session
     *
     */
    fun setUserData(metaData: ZSIQAVMetaData) {
        AVLibrary.MetaData.setUserData(metaData)
    }

    /**
     * Updates user call data for the current session
     *
     */
    fun updateUserData(
        mediaId: String? = null,
        name: String? = null,
        location: String? = null,
        conversationId: String? = null,
        profileImage: Any? = null,
        userEmail: String? = null,
        queueCount: String? = null,
        isDirectCall: Boolean? = null,
        infoMessage: InfoMessageData? = null,
        transferMessage: TransferMessageData? = null,
        showQueueCount: Boolean? = null,
    ) {
        AVLibrary.MetaData.updateUserData(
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

    /**
     * Unlike updateUserData, isDirectCall here is non-null and falls back to false when it is
     * omitted.
     */
    fun setUserData(
        mediaId: String?,
        name: String?,
        location: String?,
        conversationId: String?,
        profileImage: Any? = null,
        userEmail: String? = null,
        isDirectCall: Boolean = false,
    ) {
        AVLibrary.MetaData.setUserData(
            mediaId = mediaId,
            name = name,
            location = location,
            conversationId = conversationId,
            profileImage = profileImage,
            userEmail = userEmail,
            isDirectCall = isDirectCall
        )
    }

    /**
     * Sets the call end alert message to be displayed when the call ends
     *
     * @param message The message to be shown in the call end alert
     */
    fun setCallEndAlertMessage(message: String?) {
        AVLibrary.MetaData.setCallEndAlertMessage(message)
    }

    /**
     * Updates the queue state during an ongoing call
     *
     * @param queueName The name of the queue
     * @param count The current position in the queue  or queue count based on [showQueueCount]
     * @param showQueueCount Whether to display the count  or queue count in the UI
     */
    fun updateCallQueueState(queueName: Int, count: String?, showQueueCount: Boolean) {
        // Only the queue fields are passed here; every other parameter keeps its null default.
        updateUserData(queueCount = count, showQueueCount = showQueueCount)
        // apply sets value on the CallState.QUEUE instance itself, so every holder of that
        // reference sees the new queue name. The count is stored just before, so it is already in
        // place when the state is sent.
        AVLibrary.sendCallState(CallState.QUEUE.apply { value = queueName })
    }

    /**
     * ---------------------------------------------------------------------------------------
     *                                Call control
     * ---------------------------------------------------------------------------------------
     */

    /**
     * Ends the current call and closes the call screen
     */
    fun updateCallEnd(mediaId: String? = null, isScreenClose: Boolean = true) {
        AVLibrary.EndAction.updateCallEnd(mediaId, isScreenClose)
    }

    /**
     * Ends the current call with optional parameters
     *
     * @param mediaId Optional media ID
     * @param isScreenClose Whether to close the call screen
     * @param isAutoReject Whether to automatically reject the call
     */
    fun makeCallEnd(
        mediaId: String? = null,
        isScreenClose: Boolean = true,
        isAutoReject: Boolean = true,
    ) {
        AVLibrary.EndAction.makeCallEnd(mediaId, isScreenClose, isAutoReject)
    }

    /**
     * Ends the current call and assigns a user to the conversation
     */
    fun assignUserAndEndCall(transferMessageData: TransferMessageData) {
        AVLibrary.EndAction.assignUserAndEndCall(transferMessageData)
    }

    /**
     * Enters Picture-in-Picture mode during a call
     */
    fun enterPiPMode() {
        AVLibrary.enterPiPMode()
    }

    /**
     * Opens the call screen in full screen mode
     *
     * @param context The context to use for opening the screen
     * @return Result<Boolean> indicating success or failure
     */
    fun enterFullScreen(context: Context): Result<Boolean> {
        // The result is a failure with the localized "call_not_connected" message whenever the
        // current state is none; the screen is opened only for any other state.
        return when (getOngoingCallState().isNone()) {
            false -> {
                AVLibrary.openOnGoingCallScreen(context)
                Result.success(true)
            }
            true -> Result.failure(Throwable(context.getString(R.string.call_not_connected)))
        }
    }

    /**
     * ---------------------------------------------------------------------------------------
     *                                Incoming Call Management
     * ---------------------------------------------------------------------------------------
     */

    /**
     * Accepts an incoming call
     *
     * @param context The context to use
     * @param callState The current call state
     */
    fun onAccept(context: Context?, callState: CallState) {
        AVLibrary.InComingCallAction.initiateCall(context, callState)
    }

    /**
     * Rejects an incoming call
     *
     * @param mediaId Optional media ID of the call to reject
     */
    fun onCallRejected(mediaId: String?) {
        AVLibrary.InComingCallAction.onCallRejected(mediaId)
    }

    /**
     * Handles a missed incoming call
     */
    fun onMissed() {
        AVLibrary.InComingCallAction.onMissed()
    }

    /**
     * Shows an incoming call screen with the provided configuration
     *
     * @param context The context to use for showing the screen
     * @param metaData Optional user metadata for the incoming call
     */
    fun showIncomingCall(
        context: Context?,
        isHighPriority: Boolean = true,
        metaData: ZSIQAVMetaData?
    ) {
        metaData?.let { setUserData(it) }
        // The metadata is applied before the service starts. A null metaData leaves the stored
        // user data as it is.
        CallService.initiate(context, "incoming_call_action", isHighPriority = isHighPriority)
    }

    /**
     * Notifies that a call has been accepted
     */
    fun onCallAccepted() {
        AVLibrary.InComingCallAction.onCallAccepted()
    }

    /**
     * ---------------------------------------------------------------------------------------
     *                                Configuration Management
     * ---------------------------------------------------------------------------------------
     */

    /**
     * Updates the localized reply messages
     *
     * @param messages Array of localized messages for replies
     */
    fun updateReplyMessages(messages: ArrayList<String>) {
        AVLibrary.MetaData.updateReplyMessages(messages)
    }

    /**
     * Sets the locale for the call screen
     *
     * @param context The context to use
     * @param language The language code to set
     */
    fun setLocale(context: Context, language: String) {
        AVLibrary.setLocale(context, language)
    }

    /**
     * Updates call screen configuration settings
     *
     * @param zsiqConfigurations Configuration object with new settings
     */
    fun updateConfiguration(zsiqConfigurations: ZsiqConfigurations) {
        updateConfigurationUseCase.invoke(zsiqConfigurations)
    }

    /**
     * Connects to the socket service for real-time updates
     */
    fun connectSocket() {
        AVLibrary.SocketConnections.connect()
    }

    /**
     * Initialize the CallService components with required dependencies.
     * This must be called before using any CallService functionality.
     */
    fun create(application: Application, callApi: CallApi, initConfig: InitConfig) {
        // The DI graph has to exist before anything injected is used, including
        // updateConfigurationUseCase.
        ZSIQAVApplication().create(application, callApi)
        AVLogger.enableLog(false, initConfig.isDebug)
        // The init config is stored only after DI and logging are set up.
        SessionData.instance().updateInitConfig(initConfig)
    }

    /**
     * Updates whether the transfer call option should be visible
     */
    fun setTransferCallVisibility(show: Boolean) {
        SessionData.instance().setTransferCallVisibility(show)
    }

    /**
     * Get the conversation ID of the ongoing call.
     */
    fun getOngoingCallConversationID() = AVLibrary.MetaData.getConversationID()

    /**
     * Get the current media ID of the ongoing call.
     */
    fun getOngoingCallMediaId() = AVLibrary.MetaData.getMediaId()

    /**
     * Get the current state of the ongoing call.
     */
    fun getOngoingCallState(): CallState {
        // This is a one-time snapshot of the current value; use onUpdateCallStatus to observe
        // changes.
        return AVLibrary.listenCallState().value
    }

    /**
     * The result can be null, because AVLibrary.isInComingCall is passed through unchanged.
     */
    fun isInComingCall(): Boolean? {
        return AVLibrary.isInComingCall()
    }

    fun initiateRTCP(data: ZSIQAVRtcpData) {
        // This does nothing when no service listener is registered.
        AVLibrary.serviceListener?.initCallApi(data)
    }


    // Suspends until the RTCP call start listener reports success or failure
    private suspend fun initiateCall(userData: ZSIQAVMetaData): Result<CallResult> =
        suspendCancellableCoroutine { continuation ->
            SessionData.instance().addUserData(userData)
            // Cleared before the RTCP start is triggered, so that the call cannot be ended while
            // it is still being set up.
            SessionData.instance().allowCallToEnd = false
            // The listener is registered before checkAndInitRtcp runs, so a result reported during
            // that call still reaches this continuation.
            AVLibrary.startRtcpCall = (object : RtcpCallListener {
                override fun onFailure(error: Throwable) {
                    AVLogger.logDebug(TAG, "startCall - onFailure ${error.message}")
                    continuation.resume(Result.failure(error))
                    // Unregistered after the first result so that a later callback cannot resume
                    // the same continuation a second time, which would throw.
                    AVLibrary.startRtcpCall = null
                }

                override fun onSuccess() {
                    AVLogger.logDebug(TAG, "startCall - onSuccess")
                    // The result is the shared StartCallListenerImpl, not a value built for each
                    // call.
                    continuation.resume(Result.success(StartCallListenerImpl))
                    AVLibrary.startRtcpCall = null
                }
            })
            // When callScreenListener is null, nothing is triggered here, and the coroutine stays
            // suspended until the listener is invoked elsewhere or the caller cancels.
            AVLibrary.callScreenListener?.checkAndInitRtcp()
        }

    /**
     * Returns the live StateFlow, so collectors receive the current state at once and then every
     * change.
     */
    fun onUpdateCallStatus(): StateFlow<CallState> {
        return AVLibrary.listenCallState()
    }

    /**
     * Resolved lazily through Koin on first access, so updateConfiguration only works after create
     * has built the DI graph.
     */
    private val updateConfigurationUseCase: UpdateConfigurationUseCase by inject()
}
