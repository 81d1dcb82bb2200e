package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppFlags
import unnamed.AppStatus
import unnamed.AudioTypeListFlow
import unnamed.CloseableViewModel
import unnamed.CoroutineScopes
import unnamed.DepartmentUtils
import unnamed.ErrorBase
import unnamed.ErrorScope
import unnamed.ErrorTypeCancelled
import unnamed.ErrorTypeChatMissing
import unnamed.ErrorTypeOffline
import unnamed.FormCompleteError
import unnamed.FormContextInvalidDataTypeError
import unnamed.GeneralError
import unnamed.MessageSendingFailedError
import unnamed.MutableConnectionState2
import unnamed.PreferenceHelper
import unnamed.PreferenceKey
import unnamed.SendAppLogsUseCase
import unnamed.TimeUtil
import unnamed.AppUtils.showToast

@Keep
class ChatViewModel : CloseableViewModel() {
    private var replyMessageUId: AudioTypeListFlow<String?> = MutableConnectionState2(null)
    private var currentEditMessage: AudioTypeListFlow<Message?> = MutableConnectionState2(null)
    private var dismissEditReplyLayoutInNextUpdate: Boolean = false
    var acknowledgementKey: String? = null

    fun sendContextMessage(
        chatId: String,
        text: String?,
        messageType: Message.Type,
        onFormComplete: (() -> Unit)?,
        onDepartmentStatusTurnedOffline: (() -> Unit)?,
    ) {
        appScope.launch {
            // The millisecond timestamp is this message's client id and the later status updates
            // target it, so two sends in the same millisecond share an id.
            val clientMessageId = TimeUtil.currentTimeMillis().toString()
            val result = sendContextMessage.messagesRepository.sendContextMessage(
                acknowledgementKey,
                chatId,
                text,
                clientMessageId,
                messageType,
                PreferenceHelper.getBooleanOrDefault(
                    PreferenceKey.IsOngoingConversationContextAutoReplyOn,
                    false
                ),
                false,
                false
            )
            if (result.isSuccess) {
                sendRefreshBroadCast(chatId)
            }
            if (!result.isSuccess) {
                val errorData =
                    result.failure?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                when (errorData) {
                    FormCompleteError -> {
                        // Callbacks run on the UI context because this coroutine is not on the
                        // main thread.
                        CoroutineScopes.withUiContext { onFormComplete?.invoke() }
                    }

                    ErrorTypeOffline -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentUtils.findDepartmentById(chat?.deptid)
                        if (chat != null && department != null) {
                            val appStatus = getAppStatus(department)
                            clearFormUseCase.clearForm(appStatus)
                            syncFormUseCase.fetchBrand(true, null, appStatus)
                            handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                            // isOnline is nullable; null is treated like offline and runs the
                            // offline callback.
                            if (department.isOnline == true) {
                                showToast(R.string.siq_info_brand_back_to_online)
                            } else {
                                CoroutineScopes.withUiContext {
                                    onDepartmentStatusTurnedOffline?.invoke()
                                }
                            }
                        }
                    }

                    ErrorTypeChatMissing -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentUtils.findDepartmentById(chat?.deptid)
                        // A department is not required on this path; without one the app status
                        // falls back to the stored preference, and if that also resolves to null
                        // nothing happens.
                        if (chat != null && (department != null || errorData == ErrorTypeChatMissing)) {
                            val appStatus = department?.let { getAppStatus(it) } ?: AppStatus.from(
                                    PreferenceHelper.getStringOrDefault(
                                        PreferenceKey.OngoingConversationContextAppStatus,
                                        null
                                    )
                                )
                            if (appStatus != null) {
                                // The message is shown as sending while forms are cleared and
                                // re-fetched, then marked sent after the fallback, both keyed by
                                // the clientMessageId made above.
                                updateMessageStatus.messagesRepository.localDataSource().updateStatus(
                                    chatId,
                                    clientMessageId,
                                    Message.Status.Sending
                                )

                                // Sync the forms, so that we can get latest forms
                                clearFormUseCase.clearForm(appStatus)
                                syncFormUseCase.fetchBrand(true, null, appStatus)

                                handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                                updateMessageStatus.messagesRepository.localDataSource().updateStatus(
                                    chatId,
                                    clientMessageId,
                                    Message.Status.Sent
                                )
                            }
                        }
                    }

                    FormContextInvalidDataTypeError -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        // Copied to a local so the null check below still holds when the form
                        // message is saved.
                        val formMessage = currentFormMessage
                        if (chat != null && formMessage != null) {
                            addMessageUseCase.messagesRepository.saveFormMessage(chat, formMessage, false)
                        } else {
                            LiveChatUtil.log("Chat or form message is null")
                        }
                    }
                }
            }
        }
    }

    fun sendLog(
        encryptedConversationId: String,
        acknowledgementKey: String?,
        chatId: String,
        logs: ArrayList<String>,
    ) {
        // Logs are sent on the IO dispatcher and are cancelled with the view model scope.
        viewModelScope.launch(Dispatchers.IO) {
            SendAppLogsUseCase.sendLogs(encryptedConversationId, acknowledgementKey, chatId, logs)
        }
    }

    fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        message: String?,
        messageType: Message.Type,
        clientMessageId: String,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        file: File?,
        forceStopSending: Boolean,
    ) {
        if (!forceStopSending) {
            val replyMessageUIdValue = replyMessageUId.value
            val editMessageUIdValue = currentEditMessage.value
            val job = appScope.launch {
                val result = sendMessage.messagesRepository.sendMessage(
                    acknowledgementKey,
                    chatId, visitorId,
                    clientMessageId,
                    replyMessageUIdValue ?: editMessageUIdValue?.uniqueID,
                    message,
                    messageType,
                    attachment,
                    extras,
                    respondedMessage,
                    file?.let { listOf(it) },
                    edit = editMessageUIdValue != null,
                    isReply = replyMessageUIdValue != null
                )

                if (!result.isSuccess) {
                    val errorData = result.failure?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Messages) }
                        ?: GeneralError

                    val failure = result.failure!!
                    // Cancelled sends show no toast.
                    val isCancelled = failure.cause is CancellationException || errorData == ErrorTypeCancelled

                    if (!isCancelled) {
                        // An error code of -1 carries no specific message, so the generic
                        // sending-failed text is shown instead.
                        val errorType = if (errorData.errorCode == -1) MessageSendingFailedError else errorData
                        showToast(errorType.messageRes)
                    }
                }
            }
            // Track sends that carry a file or an attachment
            if (file != null || attachment != null) {
                // The job is stored under chatId and clientMessageId joined by an underscore, e.g.
                // "c1" and "42" give "c1_42", so file sends can be looked up later.
                AppFlags.pendingSends[chatId + "_" + clientMessageId] = job
            }
        }
        // This runs even when forceStopSending is true; the reply id survives when
        // dismissEditReplyLayoutInNextUpdate is set, but the edit target is always cleared.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            replyMessageUId.value = null
        }
        currentEditMessage.value = null
    }

    fun sendPreChatFormQuestionAsync(
        salesIQChat: SalesIQChat?,
        message: Message,
        onComplete: ((Boolean) -> Unit)?,
    ) {
        appScope.launch {
            sendPreChatFormQuestion(salesIQChat, message, null, true, onComplete)
        }
    }
}
