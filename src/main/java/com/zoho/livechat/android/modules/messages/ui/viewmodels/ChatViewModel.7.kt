package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlinx.coroutines.launch
import unnamed.AcknowledgementSender
import unnamed.ActionType
import unnamed.CallType
import unnamed.ChatDataProvider
import unnamed.ChatType
import unnamed.CloseableViewModel
import unnamed.DepartmentUtils
import unnamed.EmailFieldMandatoryError
import unnamed.ErrorBase
import unnamed.ErrorLogger
import unnamed.ErrorScope
import unnamed.ErrorTypeA
import unnamed.ErrorTypeC
import unnamed.ErrorTypeD
import unnamed.GeneralError
import unnamed.MessageAction
import unnamed.MessageFormatter
import unnamed.MessageStatusType
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError
import unnamed.SettingsStore
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ValueOrFailure
import unnamed.orFalse
import unnamed.toChannelKey
import unnamed.toJsonObjectOrNull
import unnamed.toStringOrElementString
import com.zoho.livechat.android.modules.common.result.toSalesIQResult as toValueOrFailure

@Keep
class ChatViewModel : CloseableViewModel() {

    private var chatId: String? = null

    private var acknowledgementKey: String? = null

    var isChatOpeningApiInProgress: Boolean? = null
        private set

    var isInitialTranscriptCallCompleted: Boolean = false
        private set

    var isMessagesReceivedAfterFirstApi: Boolean = false
        private set

    //region Text
    fun getStatusMessage(chatId: String?, type: MessageStatusType): String {
        val getFlowMessage = getGetFlowMessage()
        // The argument wins over the stored chatId, and "" is used when both are null.
        val currentChatId = chatId ?: this.chatId ?: ""
        val repository = getFlowMessage.conversationsRepository
        val result = when (type) {
            MessageStatusType.WaitingMessage -> {
                val chatSettings = SettingsStore.getSettingsJson()?.get("chat")?.toJsonObjectOrNull()
                val waitingMessage = chatSettings?.get("waiting_message")?.toStringOrElementString()
                // A configured message with placeholders is filled in from the chat; otherwise the default text is used
                val statusMessage = if (!waitingMessage.isNullOrEmpty()) {
                    if (waitingMessage.contains("%")) {
                        MessageFormatter.formatMessage(waitingMessage, LiveChatUtil.getChat(currentChatId))
                    } else {
                        waitingMessage
                    }
                } else {
                    null
                } ?: repository.context.getString(R.string.livechat_operator_waiting_response)
                ValueOrFailure.success(statusMessage)
            }
        }
        // Every branch above yields a success, so the "" fallback only guards a null value.
        return result.value ?: ""
    }
    //endregion

    suspend fun initiateTriggerApi(
        actionType: ActionType,
        acknowledgementKey: String,
        senderId: String,
        language: String,
        customActionName: String?,
        hasCustomChatId: Boolean,
        shouldUseTriggerCache: Boolean,
        ignoreDelay: Boolean,
        ignoreDepartmentValidation: Boolean
    ): ValueOrFailure<*> {
        // The VTS trigger is used only when tracking is enabled and no custom action name is
        // given. A named custom action always goes through initiateTrigger.
        return if (UTSUtil.isTrackingEnabled() && customActionName.isNullOrEmpty()) {
            initiateVTSTriggerApi(acknowledgementKey, hasCustomChatId, customActionName, ignoreDepartmentValidation)
        } else {
            initiateTrigger(
                actionType,
                acknowledgementKey,
                senderId,
                language,
                hasCustomChatId,
                customActionName,
                shouldUseTriggerCache,
                ignoreDelay,
                ignoreDepartmentValidation
            )
        }
    }

    fun invokeStartChatCallbackAsync(acknowledgementKey: String) {
        // This is launched outside viewModelScope, so clearing this view model does not cancel it.
        getAppScope().launch {
            invokeStartChatCallback(acknowledgementKey)
        }
    }

    fun isActionEnabled(messageAction: MessageAction): Boolean {
        return getMessageActionUseCases()(messageAction).value.orFalse()
    }

    //region Forms
    fun isAllFormMessagesReceived(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val form = getGetFormUseCase()(appStatus).value
        // Forms count as fully received when the feature is enabled and there is neither a form
        // nor a current form message, or when either one has only a single department for the
        // stored acknowledgement key.
        return (ChatDataProvider.isFeatureEnabled(appStatus) && form == null && getCurrentFormMessage() == null)
            || Form.hasOnlySingleDepartment(form, acknowledgementKey)
            || Form.Message.hasOnlySingleDepartment(getCurrentFormMessage(), acknowledgementKey)
    }

    /**
     * This differs from isAllFormMessagesReceived only in passing true to
     * Form.hasOnlySingleDepartment.
     */
    fun isAllFormMessagesReceivedForTrigger(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val form = getGetFormUseCase()(appStatus).value
        return (ChatDataProvider.isFeatureEnabled(appStatus) && form == null && getCurrentFormMessage() == null)
            || Form.hasOnlySingleDepartment(form, true, acknowledgementKey)
            || Form.Message.hasOnlySingleDepartment(getCurrentFormMessage(), acknowledgementKey)
    }
    //endregion

    //region Feedback
    suspend fun isFeedbackExpired(): Boolean {
        // Without a chatId this returns false. If the expiry checker can't be obtained, the
        // failure is logged and the feedback is treated as not expired.
        return chatId?.let { chatId ->
            val feedbackExpiryChecker = runCatching { isFeedbackExpired.messagesRepository.feedbackExpiryChecker }
                .onFailure { LiveChatUtil.log(it) }
                .toValueOrFailure()
            feedbackExpiryChecker.value?.invoke(true, chatId)
        }.orFalse()
    }
    //endregion

    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        // viewModelScope is cancelled when this view model is cleared, and onComplete is then
        // never called.
        viewModelScope.launch {
            onComplete(isMultipleChatRestricted())
        }
    }

    //region Conversations
    fun join(chatId: String, conversationId: String) {
        getAppScope().launch {
            getJoinConversation().conversationsRepository.joinConversation(conversationId)
        }
    }

    fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?
    ) {
        getAppScope().launch {
            val result = getLeaveAsMissedConversation().conversationsRepository.leaveAsMissedConversation(
                chatId,
                acknowledgementKey,
                departmentId,
                message,
                pageTitle,
                CallType.Chat
            )
            //region Success
            if (result.isSuccess()) {
                val leaveMessageResponse = result.value
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                // The timer starts only when the conversation has started and a chat was found
                // that cannot show the queue. A null chat compares unequal to false, so it never
                // starts a timer.
                val shouldStartTimer = leaveMessageResponse.isConversationStarted() && chat?.canShowQueue() == false
                invokeStartChatCallback(acknowledgementKey)
                ErrorLogger.logEvent(0, ChatDataProvider.getChannel().toChannelKey)
                sendRefreshBroadCast(leaveMessageResponse.getChatId(), acknowledgementKey, shouldStartTimer)
                LiveChatUtil.triggerChatListener("CHAT_MISSED", chat)
                AcknowledgementSender.send(acknowledgementKey)
                // Returning here keeps the success path from falling through into the failure
                // handling below, so the acknowledgement is sent exactly once.
                return@launch
            }
            //endregion

            //region Failure
            val error = result.failure?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Conversations) }
                ?: GeneralError.GENERAL_ERROR
            val throwable = result.failure as SalesIQError
            // The start-chat failure callback fires for every error kind before the branch below
            // chooses the recovery.
            invokeStartChatCallbackFailure(acknowledgementKey, throwable)
            when (error) {
                // For these errors the brand, form and department data are synced again. The
                // cached form is cleared before it is fetched, and the fallback then runs with the
                // appStatus derived from the chat's department.
                ErrorTypeA,
                EmailFieldMandatoryError,
                ErrorTypeC,
                ErrorTypeD -> {
                    val chat = LiveChatUtil.getChatWithAnyId(chatId)
                    getSyncBrandStatusUseCase().updateBrands(ChatType.Chat)
                    val appStatus = getAppStatus(DepartmentUtils.findDepartmentById(chat?.deptid))
                    getClearFormUseCase().execute(appStatus)
                    getSyncFormUseCase().fetchBrand(true, null, appStatus)
                    handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                }

                else -> {
                    // Any other error marks the chat's question message as failed and logs the
                    // error code.
                    getUpdateMessageStatus().messagesRepository.messagesLocalDataSource
                        .updateMessageStatus(chatId, Message.Type.Question, Message.Status.Failure)
                    ErrorLogger.logError(error.errorCode)
                }
            }
            // Both failure branches end by sending the acknowledgement, just as the success path
            // does.
            AcknowledgementSender.send(acknowledgementKey)
            //endregion
        }
    }
    //endregion

    fun loadDraftIntoConversationAsync() {
        getAppScope().launch {
            val chatId = getChatId()
            // Without a chat id no draft is loaded.
            if (chatId != null) {
                loadDraftIntoConversation(chatId)
            }
        }
    }
}
