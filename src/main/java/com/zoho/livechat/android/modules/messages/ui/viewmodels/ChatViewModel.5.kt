package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import unnamed.AcknowledgementSender
import unnamed.AppStatus
import unnamed.AudioTypeListFlow
import unnamed.ChatErrors
import unnamed.CloseableViewModel
import unnamed.ImageStorage
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.MessagesRepository
import unnamed.ResultFactory
import unnamed.booleanOrFalse
import unnamed.createAppStatus
import unnamed.launchAsync
import unnamed.launchBlocking
import androidx.lifecycle.viewModelScope
import unnamed.withMainContext

@Keep
class ChatViewModel : CloseableViewModel() {

    private var chatId: String? = null


    private var acknowledgementKey: String? = null


    private lateinit var messagesSyncDataMutableStateFlow: AudioTypeListFlow

    private lateinit var currentEditMessage: AudioTypeListFlow
    private lateinit var replyMessageUId: AudioTypeListFlow



    private suspend fun sendPreChatFormQuestion(
        chat: SalesIQChat?,
        message: Message,
        appStatus: AppStatus? = null,
        shouldUpdate: Boolean = true,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // Logs the current call stack to show which path asked for the pre-chat question.
        LiveChatUtil.log("sendPreChatFormQuestion-viewModel " +  "${Log.getStackTraceString(Throwable())}")

        if(shouldUpdate) {
            // With shouldUpdate, the message shows as Sending during the form sync and is then set
            // to Sent or Failure below.
            syncMessage(message.copy(status = Message.Status.Sending), true)
        }
        val syncFormUseCaseResult = syncFormUseCase(
            true,
            formId = message.content,
            appStatus
                ?: createAppStatus(chat?.convID ?: acknowledgementKey, chat?.deptid, chat?.isTriggeredChat == true)
        )

        if (syncFormUseCaseResult.isSuccess()) {
            chat?.convID?.let {
                AcknowledgementSender
                    .sendAcknowledgement(it, ResultFactory.failure(ChatErrors.transferFailed))
            }
        }

        if(shouldUpdate) {
            (updateMessageStatus.messagesRepository as MessagesRepository).localDataSource.updateMessageStatus(
                message.chatId, message.id,
                if (syncFormUseCaseResult.isSuccess()) Message.Status.Sent else Message.Status.Failure
            )
        }

        // onComplete runs on the main context and receives whether the form sync succeeded.
        withMainContext {
            onComplete?.invoke(syncFormUseCaseResult.isSuccess())
        }
    }

    private fun sendRefreshBroadCast(
        chatId: String?=null,
        acknowledgementKey: String? = null,
        isFromWaitingTimer: Boolean = false
    ) {
        // Nothing is broadcast when both ids are null; each extra is added only when its value is
        // present.
        if (chatId!=null||acknowledgementKey != null) {
            // This throws if MobilistenInitProvider has no application yet.
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!).sendBroadcast(Intent("receivelivechat").apply {
                putExtra("message", "refreshchat")
                chatId?.let {
                    putExtra("chid", it)
                }
                acknowledgementKey?.let {
                    putExtra("conversation_id", it)
                }
                if(isFromWaitingTimer) {
                    putExtra("StartWaitingTimer", true)
                }

            })
        }
    }


    fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        // While a message is being edited, the sync is dropped, not queued.
        if (currentEditMessage.value == null) {
            appScope.launchAsync {
                syncMessages(messages, typingDelayInSeconds)
            }
        }
    }

    private fun syncTopSyncCompletionData() {
        appScope.launchAsync {
            // Without a chat id, the top-sync flag stays as it was.
            val chatId = getChatId() ?: return@launchAsync
            val getTopAtBottomData = (getTopAndBottomSyncCompletionData.messagesRepository as MessagesRepository)
                .getTopAndBottomSyncCompletionData(chatId).data
            messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
                isAllMessagesSyncFromTop = getTopAtBottomData?.isAllMessagesReceivedFromTop.booleanOrFalse()
            )
        }
    }

    fun writeStringToFile(
        sb: StringBuilder,
        fileName: String
    ): File {
        val file = ImageStorage.getFileFromDisk(fileName)
        // Any failure is only logged; the file is returned either way and may be empty or not
        // exist.
        runCatching {
            file.createNewFile()

            // FileWriter opens in append mode, so each call adds the text and a newline after
            // whatever the file already holds.
            val bufWriter = BufferedWriter(FileWriter(file, true))
            bufWriter.append(sb)
            bufWriter.newLine()
            bufWriter.close()
        }.onFailure {
            LiveChatUtil.log(it)
        }
        return file
    }

    @JvmOverloads
    fun addFormMessageAsync(chat: SalesIQChat, message: Form.Message) {
        addFormMessageAsync(chat, message, false, null)
    }

    fun addInlineFormMessageAsync(chat: SalesIQChat) {
        appScope.launchAsync {
            sendInlineForm(chat)
        }
    }

    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean = false) {

        if (currentEditMessage.value == null) {
            // When a reply target is set, the added message quotes that stored message.
            val updatedMessage = replyMessageUId.value?.let {
                val quoteAsync = getMessage(it)
                message.copy(quotedMessage = quoteAsync)
            } ?: message
            syncMessage(message = updatedMessage, addPreviousMessageTime)
        }
    }

    @JvmOverloads
    fun addMessageAsync(message: Message) {
        addMessageAsync(message, false, null)
    }


    fun addMessageBlocking(
        message: Message,
        addPreviousMessageTime: Boolean
    ) {
        // Nothing is added while a message is being edited, as in addMessage.
        if (currentEditMessage.value == null) {
            launchBlocking {
                val updatedMessage = replyMessageUId.value?.let {
                    val quoteAsync = getMessage(it)
                    message.copy(quotedMessage = quoteAsync)
                } ?: message
                syncMessage(message = updatedMessage, addPreviousMessageTime)
            }
        }
    }

    fun cancelMessageTransfer(chatId: String, messageId: String) {
        viewModelScope.launchAsync {
            (cancelMessageTransfer.messagesRepository as MessagesRepository).cancelMessageTransfer(chatId, messageId)
        }
    }

}
