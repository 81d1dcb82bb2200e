package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.AudioTypeListFlow
import unnamed.CallError
import unnamed.ChatRepository
import unnamed.CloseableViewModel
import unnamed.DeviceConfig
import unnamed.OperationResult
import unnamed.RequestParams
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import unnamed.UnitResult

@Keep
class ChatViewModel : CloseableViewModel() {

    private var currentEditMessage: AudioTypeListFlow<Message?>
    private var messageLoadingJob: Job? = null

    /**
     * Initiates a chat trigger based on the provided parameters.
     *
     * @param actionType The type of trigger action.
     * @param acknowledgementKey The key whose start-chat callback receives the outcome.
     * @param senderId The ID of the sender to associate with the trigger.
     * @param language The preferred language for the chat.
     * @param hasCustomChatId Flag indicating whether a custom chat ID is used.
     * @param customActionName The name of the custom trigger action (optional).
     * @param shouldUseTriggerCache Flag indicating if a cached trigger should be used, defaults to `false`.
     * @param ignoreDelay Flag indicating if delay should be skipped during trigger initiation, defaults to `false`.
     * @param ignoreDepartmentValidation Flag indicating whether to skip department validation, defaults to `false`.
     * @return A [SalesIQResult] indicating success or failure (with an error).
     */
    private suspend fun initiateTrigger(
        actionType: RequestParams,
        acknowledgementKey: String,
        senderId: String,
        language: String,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        shouldUseTriggerCache: Boolean = false,
        ignoreDelay: Boolean = false,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // Arguments are positional, so their order matters. The department flag is inverted: the
        // default false means validation runs.
        val triggerResult = initiateTrigger.invoke(
            actionType,
            customActionName,
            senderId,
            acknowledgementKey,
            DeviceConfig.getPortalId(AppContextHolder.instance),
            language,
            hasCustomChatId,
            false,
            shouldUseTriggerCache,
            !ignoreDepartmentValidation,
            ignoreDelay
        )
        if (triggerResult.isSuccess) {
            invokeStartChatCallback(acknowledgementKey)
        } else {
            // Assumes every trigger failure is a SalesIQError. Any other failure type throws here,
            // before the callback is notified or removed.
            val error = triggerResult.failure as SalesIQError
            invokeStartChatCallbackFailure(acknowledgementKey, error)
            // The acknowledgement key is cleared only on failure. On success it stays set.
            setAcknowledgementKey(null)
        }
        // Removed on both paths, so this key's start-chat callback receives exactly one outcome
        // from this call.
        ChatRepository.removeStartChatCallback(acknowledgementKey)
        return@withContext triggerResult
    }

    private suspend fun initiateVTSTriggerApi(
        acknowledgementKey: String,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        initiateVTSTrigger(
            customActionName,
            acknowledgementKey,
            hasCustomChatId,
            ignoreDepartmentValidation
        )
    }

    private suspend fun invokeStartChatCallback(acknowledgementKey: String?) {
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        // A successful trigger still reports failure (UnitResult) to the callback when no chat is
        // found for the key.
        ChatRepository.notifyStartChatCallback(
            acknowledgementKey,
            chat?.let { OperationResult.success(chat) } ?: OperationResult.failure(UnitResult)
        )
    }

    private suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQError) {
        // A missing error code is sent as -1.
        ChatRepository.notifyStartChatCallback(
            acknowledgementKey,
            OperationResult.failure(CallError(error.code ?: -1, error.message))
        )
    }

    private suspend fun loadDraftIntoConversation(chatId: String) {
        loadDraftMessageIntoConversationFromForms(chatId)
        // Refresh only while no message is being edited
        val editMessage = currentEditMessage.value
        // An edit message with an empty uniqueID counts as no edit in progress.
        if (editMessage == null || editMessage.uniqueID.isNullOrEmpty()) {
            sendRefreshBroadCast(chatId)
        }
    }

    private fun loadMessages(conversationId: String, chatId: String) {
        // Cancelling the previous job keeps only one message collection running, so switching
        // chats stops collecting the old flow.
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            getMessagesUseCase(
                conversationId,
                chatId
            ).onSuccess { messagesFlow ->
                messagesFlow.collect {
                }
            }
        }
    }

    private fun refreshMessages(acknowledgementKey: String?, chatId: String?) {
        // Unlike loadMessages, this launch is not tracked or cancelled, so repeated calls can sync
        // at the same time.
        appScope.launch {
            syncMessages(acknowledgementKey, chatId)
        }
    }
}
