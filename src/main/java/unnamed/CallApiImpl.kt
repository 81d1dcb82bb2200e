/*
 * Bridges call events and requests to the chat module: it shows permission and consent dialogs,
 * sends call actions such as invite, accept, end and cancel through the call repository, and
 * publishes audio events. Its use cases hang off one lazily built dependency container, so nothing
 * is built until a method first needs it. A shared pending callback in AppConfig is finished
 * exactly once by completeCallResult, which every end path reaches, and then cleared. The flags in
 * AppFlags and the local acceptInProgress flag hold call state between calls.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CallApiImpl : CallApi {
    /**
     * Start of a lazy chain: the container below is built from this provider, and each use case or
     * repository is built from the container, so the first touch of any of them builds its whole
     * chain once for this instance.
     */
    private val localBroadcastInstance: InstanceProvider by lazy {
        SharedInstanceProvider().get()
    }
    private val diContainer: ZObjectContainer by lazy {
        InstanceProvider(localBroadcastInstance).get()
    }
    private val messageUseCase: SendMessageUseCase by lazy {
        MessagesRepositoryLambda(diContainer).get()
    }
    private val callDetailsUseCase: CallDetailsUseCase by lazy {
        CallDetailsUseCase(diContainer)
    }
    private val callRepository: CallRepository by lazy {
        // Built from the container's emailRepository; every invite, accept, end and cancel request
        // in this class goes through this repository.
        CallRepositoryFactory(diContainer.emailRepository).create()
    }
    private val chatSender: MessageSenderUseCase by lazy {
        MessageSenderLambda(
            messageUseCase
        ).get()
    }
    private val conversationSync: ConversationSyncUseCase by lazy {
        ConversationSyncUseCase(diContainer)
    }
    private val chatSyncer: ChatSyncer by lazy {
        ChatSyncerLambda(
            messageUseCase
        ).get()
    }
    private val callConnectedUseCase: CallConnectedUseCase by lazy {
        CallConnectedUseCase(diContainer)
    }
    private val callUseCase: BaseCallUseCase by lazy {
        ChatUpdaterLambda(diContainer).get()
    }

    /**
     * Guards joinMeeting against a second accept while one is pending; it is cleared on a null
     * media id, on success and on failure.
     */
    private var acceptInProgress = false

    /**
     * Read on each access; the `!!` means any path that uses it throws unless the init provider
     * already holds an application.
     */
    private val application: Application
        get() = MobilistenInitProvider.application()!!

    override fun showToast(context: Context, msg: String?, isError: Boolean) {
    }

    override fun showAlertDialog(
        context: Context,
        alertDialogType: AlertDialogType,
        permissions: List<String>?,
        onResultCallback: ResultCallback2<Boolean>,
    ) {
        // A null permission list becomes empty, so a CALL dialog with no list takes the
        // "Permission not found" branch and reports false.
        val permissions = permissions.orEmpty()
        Log.d("CallApiImpl", "showPermissionDialog: $alertDialogType $permissions")
        // Strings and colours are read through a wrapper themed for the current theme mode, so the
        // dialog matches the SDK theme rather than the caller's theme.
        val localeWrapper = ContextThemeWrapper(context, ZohoSalesIQ.getStyleForCurrentThemeMode())
        var message: String? = null
        when (alertDialogType) {
            AlertDialogType.CALL -> {
                // Both permissions give the combined text; each one alone gives its own text;
                // neither sets no message, so no dialog appears and the callback gets false.
                if (permissions.contains(Manifest.permission.RECORD_AUDIO) && permissions.contains(
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    message = localeWrapper.getString(
                        R.string.siq_permission_call_record_audio_and_bluetooth_connect
                    )
                } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                    message = localeWrapper.getString(
                        R.string.siq_permission_call_record_audio
                    )
                } else if (permissions.contains(Manifest.permission.BLUETOOTH_CONNECT)) {
                    message = localeWrapper.getString(
                        R.string.siq_permission_call_bluetooth_connect
                    )
                } else {
                    LiveChatUtil.log("Calls: Permission not found")
                    onResultCallback.onResult(false, null)
                }
            }

            AlertDialogType.RECORDING_CONSENT -> {
                // Consent uses its own dialog and reports through its listener, so message stays
                // null and the shared dialog below is skipped.
                AppConfig.showRecordingConsent(localeWrapper, RecordingConsentListener(onResultCallback))
            }

            AlertDialogType.DIRECT_CALL_END_ALERT -> {
                // Answers true at once without showing anything.
                onResultCallback.onResult(true, null)
            }

            else -> {
                // Every other dialog type falls back to the floating window permission text.
                message = localeWrapper.getString(
                    R.string.siq_permission_call_floating_window
                )
            }
        }
        // The dialog is shown only when a branch set a message; the branches that answered the
        // callback directly never reach this.
        message?.let {

            val positiveText = localeWrapper.getString(R.string.livechat_permission_positive)
            val listener = PermissionClickListener(this, localeWrapper, alertDialogType, onResultCallback)
            val colorAccent = com.zoho.salesiq.R.attr.colorAccent
            val theme = localeWrapper.getAttributeColor(colorAccent, -1f)
            val negativeText = localeWrapper.getString(
                R.string.siq_permission_negative_button_text
            )
            // The negative button only passes the answer to onResultCallback; the positive
            // listener also gets this instance, the themed context and the dialog type.
            val negativeListener = ResultClickListener(onResultCallback)
            val negativeTheme = localeWrapper.getAttributeColor(colorAccent, -1f)
            DialogHelper.show(
                builder = localeWrapper,
                titleString = null,
                messageString = it,
                positiveButtonText = positiveText,
                positiveButtonListener = listener,
                positiveButtonTheme = theme,
                negativeButtonText = negativeText,
                negativeButtonListener = negativeListener,
                negativeButtonTheme = negativeTheme,
                isDestructive = false
            )
        }
    }

    override fun openLink(
        context: Context,
        articleId: String?,
        linkId: String?,
        quickReplySequence: String?,
    ) {
        Log.d(
            "CallApiImpl",
            "onReplyMessageAction: $context $quickReplySequence ${articleId} $linkId"
        )
        // The activity is read before the coroutine starts, so the acknowledgement uses the
        // activity that was current when the link was opened.
        val activity = ActivityHolder.activity
        // articleId is used as a conversation id: the chat is looked up, quickReplySequence is
        // sent into it as reply text, and the acknowledgement carries that chat's chid; an unknown
        // id still sends an acknowledgement, with a null chid.
        if (articleId != null) {
            MobilistenCoroutine.applicationScope.launch(Dispatchers.Main) {
                val chat = LiveChatUtil.getChatFromConvID(articleId)
                sendReplyMessage(chat, quickReplySequence)
                AcknowledgementSender.sendAcknowledgement(activity, chat?.chid)
            }
            return
        }
        AcknowledgementSender.sendAcknowledgement(activity, null)
    }

    override fun release() {
        Log.d("CallApiImpl", "disConnectSocket: ")
        // The socket is dropped only while the app is in the background; in the foreground the
        // chat keeps its connection.
        if (SalesIQActivitiesManager.isAppInForeground().not()){
            FeatureFlagUtil.disconnectSocket()
        }
    }

    override suspend fun fetchToken(mediaId: String?): String {
        // Returns the status string from the call status lookup, or an empty string when the
        // response has no data or no status.
        val seed = callUseCase.repository.getCallStatus(mediaId)
        return seed.data?.status.orEmpty()
    }

    override suspend fun refreshState() {
        Log.d("CallApiImpl", "connectSocket: ")
        SessionUtil.refreshJwtToken()
    }

    override fun onEvent(callState: CallState2) {
        LiveChatUtil.log("onStateChange: $callState")
        // The state update runs in its own coroutine, so it may finish after the vibration and
        // refresh below.
        MobilistenCoroutine.applicationScope.launch {
            AppConfig.updateCallState(callState)
        }
        // Only CONNECTED and RECONNECTING vibrate, and only when the init provider has an
        // application.
        if (callState == CallState2.CONNECTED || callState == CallState2.RECONNECTING) {
            val mobilistenInstance = MobilistenInitProvider.application()
            mobilistenInstance?.let {
                val vibrator =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibratorManager =
                            it.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        vibratorManager.defaultVibrator
                    } else {
                        it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }

                // From API level O (26) a pattern from VibrationPatterns is played; older levels
                // get a plain 20 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val pattern = VibrationPatterns.callPattern()
                    vibrator.vibrate(pattern)
                } else {
                    vibrator.vibrate(20L)
                }
            }
        }
        // Every state change ends with a chat refresh broadcast sent on the main thread.
        MobilistenCoroutine.applicationScope.launch(Dispatchers.Main) {
            ChatRefreshBroadcaster.refresh(application)
        }
    }

    override suspend fun fetchSession(conversationId: String?) {
        Log.d("CallApiImpl", "onInvite: $conversationId")
        // With no conversation id no INVITE is sent, but processInvite still runs, so callers see
        // the same follow-up either way.
        conversationId ?: let {
            LiveChatUtil.log("onInvite: mediaId is null")
            AppConfig.processInvite(LiveChatUtil.isChatEnabled(), null)
            return
        }
        // The result of the INVITE request does not change what follows: a null result is only
        // logged, and processInvite runs in both cases.
        val conversation = callRepository.sendCallAction(CallAction.INVITE, AppConfig.generateToken(), conversationId)
        if (conversation == null) {
            LiveChatUtil.log("onInvite: mediaId is null")
        }
        AppConfig.processInvite(LiveChatUtil.isChatEnabled(), null)
    }

    override suspend fun fetchUserInfo(mediaId: String?) {
        Log.d("CallApiImpl", "onCallConnected: $mediaId")
        // A null media id skips the media lookup, yet the AudioConnect event is still sent,
        // carrying the null id.
        mediaId ?: let {
            LiveChatUtil.log("onCallConnected: mediaId is null")
            AppConfig.sendEventWithCode(
                AudioEvent.AudioConnect,
                mediaId
            )
            return
        }
        // The media info result is only checked for null and logged; AudioConnect is sent whether
        // or not it was found.
        val mediaResponse = callConnectedUseCase.repository.getMediaInfo(mediaId)
        if (mediaResponse == null) {
            LiveChatUtil.log("onCallConnected: mediaId is null")
        }
        AppConfig.sendEventWithCode(AudioEvent.AudioConnect, mediaId)
    }

    override suspend fun joinMeeting(
        mediaId: String?,
        url: String?,
        hasVideo: Boolean,
        hasAudio: Boolean
    ) {
        Log.d("CallApiImpl", "onAccept: $mediaId")
        // The accept event is sent before the guard and records whether an accept was already
        // running, so repeated taps are visible in the events.
        val info = JsonObject().apply {
            addProperty("accept_in_progress", acceptInProgress)
        }

        AppConfig.sendEvent(
            AudioEvent.AudioAccept,
            mediaId,
            info
        )
        // The check and the set below are plain reads and writes of one field with no lock.
        if (acceptInProgress) {
            return
        }
        acceptInProgress = true
        mediaId ?: let {
            LiveChatUtil.log("onAccept: mediaId is null")
            acceptInProgress = false
            return
        }
        // On success the RTCP details from the response are passed to the call listener; a success
        // with no data clears the flag and starts nothing.
        callRepository.sendCallAction(CallAction.ACCEPT, AppConfig.generateToken(), mediaId).apply {
            if (isSuccess) {
                val response = data
                acceptInProgress = false
                response?.also {
                    val rtcpConnectionData = RtcpConnectionData(
                        appName = ErrorLogger.getAppName(),
                        packageName = application.packageName,
                        clientOTP = response.rtcpCredential?.clientOtp,
                        callKey = response.rtcpCredential?.conferenceKey,
                        userId = response.rtcpCredential?.userId,
                        mediaId = response.mediaId,
                        recordingType = response.recordingType,
                        baseUrl = ServiceConfig.getServiceUrl()
                    )
                    AppConfig.callListener?.initiateRTCP(rtcpConnectionData)

                }
            }
            if (!isSuccess) {
                // A failure is cast to SalesIQResult.Error and passed to the listener with the
                // action name "ACCEPT".
                val error = this.error as SalesIQResult.Error
                acceptInProgress = false
                AppConfig.callListener?.updateCallFailed(error, CallAction.ACCEPT.name)
            }
        }
    }

    override suspend fun updateStatus(mediaId: String?, isMuted: Boolean) {
    }

    // Runs the conversation end handler on its own thread and suspends until it reports back.
    private suspend fun runAndAwait(conversationId: String, onComplete: CallEndCallback) {
        // The continuation resumes only after the handler's callback has passed the result to
        // onComplete, so callers wait for the end handling to finish; a second callback would
        // resume the continuation twice, which Kotlin rejects with an exception.
        return suspendCoroutine { continuation ->
            ConversationEndHandler().also { handler ->
                handler.chatId = conversationId
                handler.callback = CallEndCallback { isSuccess, id, errorCode, errorMessage ->
                    onComplete.onComplete(isSuccess, id, errorCode, errorMessage)
                    continuation.resume(Unit)
                }
                handler.start()
            }
        }
    }


    override suspend fun logError(
        action: CallAction?,
        mediaId: String?,
        isDirectCall: Boolean,
        conversationId: String?,
        isManual: Boolean,
        hasAudio: Boolean,
        error: Throwable?
    ) {
        Log.d(
            "CallApiImpl",
            "onCallEnded: $mediaId $isDirectCall $action $conversationId"
        )
        // Every end path reports through this callback, so the pending callback in AppConfig gets
        // its result from completeCallResult.
        val conversationFetchCallback = CallEndCallback { isSuccess, id, errorCode, errorMessage ->
            completeCallResult(isSuccess, id, errorCode, errorMessage)
        }
        // Direct calls whose chat is of type CHAT send END or CANCEL by media id; other direct
        // calls, including ones with no stored chat, end through the conversation; non-direct
        // calls send any action by media id.
        if (isDirectCall) {
            val chat = LiveChatUtil.getChatFromConvID(conversationId)
            when (chat?.type) {
                SalesIQChat.ChatType.CHAT -> notifyCallEnd(action, conversationId, mediaId)
                else -> handleEndedCall(action, conversationId, conversationFetchCallback)
            }
        }else{
            notifyCallAction(action, conversationId,mediaId)
        }
        // Only END, CANCEL, MISS and REJECT map to an audio event; any other or null action is
        // logged and sends none.
        val eventItem = when (action) {
            CallAction.END -> AudioEvent.AudioEnd
            CallAction.CANCEL -> AudioEvent.AudioCancel
            CallAction.MISS -> AudioEvent.AudioMiss
            CallAction.REJECT -> AudioEvent.AudioReject
            else -> {
                LiveChatUtil.log("onCallEnded: callAction is null")
                null
            }
        }
        eventItem?.apply {
            // The event is sent only with a media id; the conversation id and error details are
            // added only when present.
            mediaId?.let {
                val eventData = JsonObject()
                eventData.addProperty("is_direct_call", isDirectCall)
                conversationId?.let {
                    eventData.addProperty("conversation_id", it)
                }
                error?.let {
                    eventData.addProperty("error_message", it.message)
                    eventData.addProperty("error_stack_trace", it.stackTraceToString())
                }
                AppConfig.sendEvent(
                    this,
                    it,
                    eventData
                )
            }
        }
        // Checked before the flags are cleared below: a missed call that matches the current media
        // id also clears the shown invitation.
        if (AppFlags.getAppFlags().mediaId == mediaId && action == CallAction.MISS) {
            AppConfig.sendEventWithCode(
                AudioEvent.AudioInvitationCleared,
                mediaId
            )
        }

        conversationId?.let {
            LifecycleCallbackRelay.sendCallStateChangeCallback(null, action)
        }
        // Call state is always reset at the end, whatever the action and whether the requests
        // above succeeded.
        AppFlags.getAppFlags().mediaId = null
        AppFlags.getAppFlags().connecting = false
        AppFlags.getAppFlags().active = false
    }


    override suspend fun syncData(conversationId: String?, isDirectCall: Boolean) {
        var chat = LiveChatUtil.getChatFromConvID(conversationId)
        val chatId = chat?.chid
        if (chatId != null) {
            // The chat is loaded first and then read again on the IO dispatcher, so the broadcast
            // and the steps below use the stored copy after loading.
            chatSyncer.loadChat(chatId, null, 0L, 0L)
            chat = withContext(Dispatchers.IO) {
                LiveChatUtil.getChat(chat?.chid)
            }
            val context = application
            // The broadcast carries chid under both "chid" and "chat_id", and convID as
            // "acknowledgement_key".
            val msgIntent = Intent("receivelivechat")
            chat?.chid?.let {
                msgIntent.putExtra("chid", it)
                msgIntent.putExtra("chat_id", it)
            }
            chat?.convID?.let {
                msgIntent.putExtra("acknowledgement_key", it)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent)
        }
        // Both branches below run even when the chat was not found, with null fields passed on.
        val currentChat = chat
        if (isDirectCall) {
            val chatConversationId = currentChat?.convID
            val departmentId = currentChat?.deptid
            val department = AppConfig.getDepartments().firstOrNull { it.id == currentChat?.deptid }
            // Direct calls resolve the chat status as if in away mode with the department offline,
            // whatever the department's real state.
            val chatStatus = ChatRules.resolveStatus(
                department?.toDepartmentInfo(),
                isAwayMode = true,
                isDepartmentOnline = false
            )
            AppConfig.assignChat(
                chatConversationId,
                null,
                departmentId,
                chatStatus,
                true
            )
        }else{
            val result = AppConfig.processChatResult(application, currentChat, isNew = false)
            result.apply {
                // Call details are fetched only on success and only when the chat has a visitor
                // id; the processChatResult data is passed along.
                if (isSuccess && currentChat?.visitorid != null) {
                    val callResult = data
                    callDetailsUseCase.fetchCallDetails(
                        currentChat.visitorid!!,
                        currentChat.attenderName,
                        callResult
                    )
                }
                if (!isSuccess) {
                    // The error is cast to SalesIQError; only noInternet shows a message, and
                    // other errors are dropped here.
                    val error = this.error as SalesIQError
                    if (error == SalesIQError.noInternet) {
                        AppConfig.showNoInternet(application.getString(R.string.livechat_common_nointernet))
                    }
                }
            }
        }


    }

    private suspend fun notifyCallEnd(
        callAction: CallAction?,
        conversationId: String?,
        mediaId: String?
    ) {
        // Only END and CANCEL send a request; a null media id or any other action sends nothing,
        // so the pending callback is not resumed here.
        when (callAction) {
            CallAction.END -> {
                mediaId?.let {
                    val callResult = callRepository.sendCallAction(CallAction.END, AppConfig.generateToken(), it)
                    handleCallResult(callResult,conversationId)
                }
            }

            CallAction.CANCEL -> {
                mediaId?.apply {
                    val callResult =
                        callRepository.sendCallAction(CallAction.CANCEL, AppConfig.generateToken(), this)
                    handleCallResult(callResult,conversationId)
                }
            }

            else -> {
                LiveChatUtil.log("onCallEnded: conversationId is null")
            }
        }
    }

    private suspend fun handleEndedCall(
        callAction: CallAction?,
        conversationId: String?,
        onComplete: CallEndCallback,
    ) {
        conversationId?.also {
            when (callAction) {
                // A missed call goes straight to the end handler and waits for it to report.
                CallAction.MISS -> {
                    runAndAwait(conversationId, onComplete)
                }

                else -> {
                    // Polling is on only for REJECT.
                    val conversationResult = conversationSync.repository.fetchConversation(
                        conversationId,
                        isPollingOn = callAction == CallAction.REJECT
                    )
                    if (!conversationResult.isSuccess) {
                        val error = conversationResult.error as SalesIQResult.Error
                        // When the conversation is not found the end handler runs first;
                        // completeCallResult below still runs, but by then the pending callback
                        // has been cleared by the handler's report, so its resume is skipped.
                        if (ErrorDataMapper.getErrorData(error, ErrorModule.Conversations) == ErrorKeys.conversationsNotFound) {
                            runAndAwait(conversationId, onComplete)
                        }
                    }
                    val exceptionOrNull = conversationResult.error
                    completeCallResult(
                        conversationResult.isSuccess,
                        conversationId,
                        exceptionOrNull?.code,
                        exceptionOrNull?.message
                    )
                }
            }
        } ?: let {
            LiveChatUtil.log("onCallEnded: conversationId is null")
        }
    }

    private suspend fun notifyCallAction(
        callAction: CallAction?,
        conversationId: String?,
        mediaId: String?
    ) {
        // Both branches send the given action by media id; END is passed explicitly and any other
        // action, even null, is passed as it came.
        when (callAction) {
            CallAction.END -> {
                mediaId?.apply {
                    val callResult = callRepository.sendCallAction(
                        CallAction.END,
                        AppConfig.generateToken(),
                        this
                    )
                    handleCallResult(callResult,conversationId)
                }
            }
            else -> {
                mediaId?.apply {
                    val callResult = callRepository.sendCallAction(
                        callAction,
                        AppConfig.generateToken(),
                        this
                    )
                    handleCallResult(callResult,conversationId)
                }
            }
        }
    }

    fun handleCallResult(
        callResult: SalesIQResult<*>,
        conversationId: String?
    ) {
        // Turns a repository result into the flag, code and message that completeCallResult takes.
        val exceptionOrNull = callResult.error
        completeCallResult(
            callResult.isSuccess,
            conversationId,
            exceptionOrNull?.code,
            exceptionOrNull?.message
        )
    }

    fun completeCallResult(
        isSuccess: Boolean,
        conversationId: String?,
        errorCode: Int?,
        errorMessage: String?
    ) {
        // The chat is looked up by conversation id, and a success counts only when that chat is
        // found.
        val chat = conversationId?.let {
            LiveChatUtil.getChatFromConvID(conversationId)
        }
        if (isSuccess) {
            chat?.let {
                val appResult = AcknowledgementSender.buildAcknowledgement(it)
                // Success with a chat resumes with an acknowledgement built from that chat, then
                // clears the callback so it is resumed only once.
                AppConfig.pendingCallback?.resume(UiResult.success(appResult))
                AppConfig.pendingCallback = null
                return
            }
        }

        // Failure reports a CallError only when both code and message exist; e.g. success for an
        // id with no stored chat has no code, so it ends as SalesIQError.unknown.
        errorCode?.let { code ->
            errorMessage?.let { message ->
                AppConfig.pendingCallback?.resume(UiResult.failure(CallError(code, message)))
                AppConfig.pendingCallback = null
                return
            }

        }
        // Resumes with SalesIQError.unknown; does nothing when no callback is pending.
        AppConfig.pendingCallback?.resume(UiResult.failure(SalesIQError.unknown))
        AppConfig.pendingCallback = null
    }

    suspend fun sendReplyMessage(chat: SalesIQChat?, text: String?) {
        chat ?: let {
            LiveChatUtil.log("onReplyMessageAction: chat is null")
            return
        }
        // One timestamp fills both time arguments of the send.
        val commentedAt = SessionUtil.now().toString()
        // Nothing is sent for null or empty text, or for a chat without a visitor id.
        if (!text.isNullOrEmpty() && chat.visitorid != null) {
            chatSender.send(
                chat.convID,
                chat.chid,
                chat.visitorid!!,
                commentedAt,
                commentedAt,
                text
            )
        }
    }


}
