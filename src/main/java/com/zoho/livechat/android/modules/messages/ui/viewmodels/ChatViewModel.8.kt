package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.AppFlags
import unnamed.AudioTypeListFlow
import unnamed.CloseableViewModel
import unnamed.DebugInfoData
import unnamed.EmailSuccessErrorData
import unnamed.ErrorBase
import unnamed.ErrorScope
import unnamed.ErrorTypeCancelled
import unnamed.GeneralError
import unnamed.MessageSendingFailedError
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError
import unnamed.AppUtils.showToast

@Keep
internal class ChatViewModel : CloseableViewModel() {

    var chatId: String? = null

    private var currentEditMessage: AudioTypeListFlow<Message?> = AudioTypeListFlow(null)

    private var replyMessageUId: AudioTypeListFlow<String?> = AudioTypeListFlow(null)

    // Ids of messages whose read request is still running
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()

    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfo.repository.logDebugInfo(debugInfoData)
        }
    }

    fun mailTranscript(
        conversationId: String?,
        onComplete: (Boolean, SalesIQError?) -> Unit
    ) {
        // A null id returns before any toast, and onComplete is never called.
        if (conversationId == null) {
            return
        }
        R.string.mobilisten_conversation_messages_email_sending.showToast()
        appScope.launch {
            val result = mailTranscriptUseCase.repository.mailTranscript(conversationId)
            if (result.isSuccess) {
                R.string.livechat_messages_email_success.showToast()
            }
            if (!result.isSuccess) {
                val errorData = result.error?.let { ErrorBase.getErrorData(it, ErrorScope.Conversations) } ?: GeneralError
                // This error maps to the success data, so a failed result can still show the
                // success toast while onComplete receives false.
                if (errorData == EmailSuccessErrorData) {
                    R.string.livechat_messages_email_success.showToast()
                } else {
                    R.string.livechat_messages_email_failure.showToast()
                }
            }
            onComplete(result.isSuccess, result.error)
        }
    }

    /**
     * A second call for a message id whose read request is still running returns at once, so each
     * message has at most one request in flight.
     */
    suspend fun readMessage(conversationId: String, messageId: String) {
        if (!currentOnGoingReadMessageIds.contains(messageId)) {
            currentOnGoingReadMessageIds.add(messageId)
            readMessage.repository.readMessage(conversationId, messageId)
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }

    /**
     * Clears both edit and reply state together.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    fun retrySendingMessage(
        message: Message,
        fileUploadSizeLimitExceeded: ((Boolean) -> Unit)?
    ) {
        val job = appScope.launch {
            val result = retrySendingMessageUseCase.repository.retrySendingMessage(
                message.chatId,
                message.id
            )
            if (result.isSuccess) {
                // On success the result data must be a Boolean. On failure the callback always
                // receives false.
                val isMessageContainsLocalPath = result.data as Boolean
                fileUploadSizeLimitExceeded?.invoke(isMessageContainsLocalPath)
            }
            if (!result.isSuccess) {
                val errorData = result.error?.let { ErrorBase.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                val failure = result.error as SalesIQError
                fileUploadSizeLimitExceeded?.invoke(false)
                // Cancelled sends show no toast. An error code of -1 falls back to the generic
                // sending-failed message.
                if (failure.cause !is CancellationException && errorData != ErrorTypeCancelled)
                    (if (errorData.code == -1) MessageSendingFailedError else errorData).message.showToast()
            }
        }
        // A chained message registers the job under each of its chained message ids
        if (message.isChainedMessage()) {
            message.extras?.chainedMessageIds?.forEach { msgId ->
                AppFlags.uploadJobs.put(
                    "${message.chatId}_${msgId}",
                    job
                )
            }
            // Returning here means the message's own id is registered only if it appears in
            // chainedMessageIds.
            return
        }
        AppFlags.uploadJobs.put(
            "${chatId}_${message.id}",
            job
        )
    }

    fun saveDraft(message: String?) {
        viewModelScope.launch {
            // chatId is read when the coroutine runs, and nothing is saved while it is null.
            chatId?.let {
                saveDraftMessage.repository.localDataSource.saveDraft(it, message)
            }
        }
    }


    fun sendAllAsSingleMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        val job = appScope.launch {
            val result = sendAllMessageAsSingleMessage.repository.sendAllAsSingleMessage(
                acknowledgementKey,
                chatId,
                visitorId,
                messages,
                null
            )
            if (!result.isSuccess) {
                val errorData = result.error?.let { ErrorBase.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                val failure = result.error as SalesIQError
                if (failure.cause !is CancellationException && errorData != ErrorTypeCancelled) {
                    val errorMessage =
                        if (errorData.code == -1) MessageSendingFailedError else errorData
                    errorMessage.message.showToast()
                }
            }
        }
        // Every message in the batch maps to the same single job under "chatId_messageId".
        messages.forEach {
            AppFlags.uploadJobs.put(
                "${chatId}_${it.id}",
                job
            )
        }
    }

}
