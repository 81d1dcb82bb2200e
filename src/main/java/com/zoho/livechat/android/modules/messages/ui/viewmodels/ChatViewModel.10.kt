package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Context
import androidx.annotation.Keep
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.AcknowledgementSender
import unnamed.AudioTypeListFlow
import unnamed.CallType
import unnamed.ChatDataProvider
import unnamed.ChatStatusHelper
import unnamed.ChatType
import unnamed.CloseableViewModel
import unnamed.CommonUtils2
import unnamed.CoroutineFactory
import unnamed.CoroutineLauncher
import unnamed.Delays
import unnamed.DepartmentStatusChangedError
import unnamed.DepartmentUtils
import unnamed.EmailFieldMandatoryError
import unnamed.ErrorBase
import unnamed.ErrorLogger
import unnamed.ErrorScope
import unnamed.FormStatusChangedError
import unnamed.GeneralError
import unnamed.IoDispatcher2
import unnamed.MessageAlignment
import unnamed.NoRetryError
import unnamed.PreferenceStore
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError
import unnamed.StringUtils
import unnamed.SuccessResult2
import unnamed.rw8

@Keep
class ChatViewModel : CloseableViewModel() {

    var acknowledgementKey: String? = null
    var chatId: String? = null
    var isChatOpeningApiInProgress: Boolean? = null
    var isInitialTranscriptCallCompleted: Boolean = false
    private var isMessagesApiInProgress = false
    var isMessagesReceivedAfterFirstApi: Boolean = false
    var dismissEditReplyLayoutInNextUpdate = false

    lateinit var currentEditMessage:AudioTypeListFlow
    lateinit var replyMessageUId:AudioTypeListFlow
    lateinit var originalMessageContent:AudioTypeListFlow

    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        var isChatIdChanged = false
        var isAckKeyChanged = false
        // A null stored key with a null or empty incoming key counts as a change, so the first
        // call with no key still triggers a reload.
        if ((this.acknowledgementKey == null && StringUtils.isNullOrEmpty(acknowledgementKey)) || acknowledgementKey != this.acknowledgementKey) {
            this.acknowledgementKey = acknowledgementKey
            isAckKeyChanged = true
        }
        // For the same chat id, a reload happens only if the acknowledgement key changed; a first
        // call or a different chat id always reloads.
        if (this.chatId != null && chatId == this.chatId) {
            isChatIdChanged = isAckKeyChanged
        } else {
            this.chatId = chatId
            isChatIdChanged = true
        }
        // Top-sync data is synced before messages are refreshed and loaded, and progress
        // collection starts only after that.
        if (isChatIdChanged) {
            syncTopSyncCompletionData()
            refreshMessages(acknowledgementKey, chatId)
            loadMessages(acknowledgementKey, chatId)
            collectMessageDataTransferProgress(chatId)
        }
    }

    fun startCall(context: Context, chat: SalesIQChat) {
        CoroutineLauncher.launch(getAppScope(), InitiateCallFlow(chat, context, this));
    }

    fun startNewConversation(acknowledgementKey: String, departmentId: String, chatStatus: Int, attenderEmail: String?, attenderId: String?, isBotAttender: Boolean) {
        // Set before launching so callers see the request as in progress at once; it is cleared at
        // the end of both the success and failure paths.
        isChatOpeningApiInProgress = true
        CoroutineLauncher.launch(getAppScope()) {

            // The boolean argument is true only for chatStatus 5 or 6.
            val result = getStartNewConversation().invoke(acknowledgementKey, null, departmentId, CallType.Chat, chatStatus == 5 || chatStatus == 6 , isBotAttender, attenderEmail, attenderId, PreferenceStore.getSessionId())
            if (result.isSuccess()) {
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                if (chat?.status == 3) {
                    val provider = ChatDataProvider.create()
                    val scope = CoroutineFactory.create(provider)
                    ErrorLogger.startTimer(0, scope)
                }
                // This requires the application to be available; a null here throws.
                val context = MobilistenInitProvider.application()!!
                val broadcastManager = rw8.a(context)
                val intent = CommonUtils2.createIntent("receivelivechat", "message", "refreshchat")
                // The waiting-timer flag is added only when the chat exists and cannot show the
                // queue.
                chat?.let { if (!it.canShowQueue()) intent.putExtra("StartWaitingTimer", true) }
                intent.putExtra("chid", chat?.getChid())
                intent.putExtra("conversation_id", acknowledgementKey)
                broadcastManager.c(intent)
                invokeStartChatCallback(acknowledgementKey)
            } else {
                val error = result.getFailure()
                val errorData = error?.let {
                    ErrorBase.Companion.errorHelper.getErrorData(it, ErrorScope.Conversations)
                } ?: GeneralError
                invokeStartChatCallbackFailure(acknowledgementKey, result.getFailure() as SalesIQError)
                // These four errors resync brand status, then clear and force-resync the form,
                // instead of being logged. The status is read after the brand sync.
                if(errorData == NoRetryError || errorData == EmailFieldMandatoryError || errorData == FormStatusChangedError || errorData == DepartmentStatusChangedError){
                    val chat = LiveChatUtil.getChatWithAnyId(chatId)
                    getSyncBrandStatusUseCase().invoke(arrayOf(ChatType.Chat))
                    val appStatus = getAppStatus(DepartmentUtils.toDepartmentId(chat?.deptid))
                    getClearFormUseCase().invoke(appStatus)
                    getSyncFormUseCase().invoke(force = true, chid = null, status = appStatus)
                    handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                } else {
                    ErrorLogger.log(errorData.message)
                }
            }
            // Runs after both success and failure.
            AcknowledgementSender.complete(acknowledgementKey)
            isChatOpeningApiInProgress = false
        }
    }

    fun syncMessagesTranscript(acknowledgementKey: String?, conversationId: String?, chatId: String, rChatId: String?, fromTime: Long?, toTime: Long?, messageUId: String?, isProactiveChat: Boolean, isInitialCall: Boolean, syncType: MessageAlignment, onComplete: ((Boolean) -> Unit)?) {
        // Only one transcript sync runs at a time. A call made while one is running, or before
        // PreferenceStore is initialized, is dropped and onComplete is not invoked.
        if (PreferenceStore.isInitialized() && !isMessagesApiInProgress) {
            isMessagesApiInProgress = true
            CoroutineLauncher.launch(getAppScope()) {
                val appFailure = ChatStatusHelper.syncMessages(
                    getSyncMessagesTranscript().repository,
                    acknowledgementKey,
                    conversationId,
                    chatId,
                    rChatId,
                    messageUId,
                    fromTime,
                    toTime,
                    isProactiveChat,
                    syncType
                )
                if (appFailure.isSuccess()) {
                    val value = appFailure.getValue()
                    CoroutineLauncher.withContext(IoDispatcher2.dispatcher, SyncDataUpdater(onComplete, value, this@ChatViewModel))

                } else {
                    val error = appFailure.getFailure()
                    val appError = error?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                    appFailure.getFailure() as SalesIQError
                    syncTopSyncCompletionData()
                    CoroutineLauncher.withContext(IoDispatcher2.dispatcher, SyncFailureCallback(onComplete))
                    // Errors that map to SuccessResult2 are not logged.
                    if(appError != SuccessResult2) {
                        ErrorLogger.log(appError.message)
                    }
                }
                // Cleared before the initial-call delay, so another sync can start during that
                // one-second wait.
                isMessagesApiInProgress = false
                if (isInitialCall) {
                    isInitialTranscriptCallCompleted = true
                    // Messages reload only if an earlier initial call has already set the flag
                    // below. The flag becomes true one second after an initial call finishes.
                    if (isMessagesReceivedAfterFirstApi) loadMessages(conversationId, chatId)
                    Delays.delay(1000L)
                    isMessagesReceivedAfterFirstApi = true
                }
            }
        }
    }

}
