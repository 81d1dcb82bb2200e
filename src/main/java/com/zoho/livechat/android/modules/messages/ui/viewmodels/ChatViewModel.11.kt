package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import unnamed.AppStatus
import unnamed.CloseableViewModel
import unnamed.CoroutineLauncher
import unnamed.DepartmentUtils
import unnamed.Dispatchers2
import unnamed.FeedbackExpiryChecker
import unnamed.IoDispatcher2
import unnamed.MessageExtrasMapper
import unnamed.MessagesRepositoryHolder
import unnamed.MutableValueFlow
import unnamed.ViewModel2

@Keep
internal class ChatViewModel : CloseableViewModel() {

    var chatId: String? = null

    private val replyMessageUId: MutableValueFlow<String?> = MutableValueFlow(null)
    var dismissEditReplyLayoutInNextUpdate = false

    private val currentEditMessage: MutableValueFlow<String?> = MutableValueFlow(null)

    private val isFeedbackExpired: FeedbackExpiryChecker by lazy { FeedbackExpiryChecker() }

    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        CoroutineLauncher.launch(ViewModel2.getViewModelScope(this)) {
            chatId?.let { chatId ->
                (updateMessageExtras.repository as MessagesRepositoryHolder).repository.updateExtras(chatId, messageId, extras?.let { MessageExtrasMapper.jsonSerializer.serialize(it) })
            }
        }
    }

    fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status) {
        CoroutineLauncher.launch(appScope) {
            (updateMessageStatus.repository as MessagesRepositoryHolder).repository.updateStatus(chatId, messageId, status)
        }
    }

    suspend fun updateUnreadCount(chatId: String?, unreadCount: Int?) {
        val result = updateConversation.chatsWithDefaults(chatId, unreadCount)
        if (result.isSuccess()) {
            sendRefreshBroadCast(chatId)
        }
    }

    @JvmOverloads
    fun addFormMessageAsync(chat: SalesIQChat, message: Form.Message, dismissEditReplyLayoutInNextUpdate: Boolean, onComplete: () -> Unit = {}) {
        CoroutineLauncher.launch(ViewModel2.getViewModelScope(this)) {
            addFormMessage(chat, message, dismissEditReplyLayoutInNextUpdate, onComplete)
        }
    }

    @JvmOverloads
    fun addMessageAsync(message: Message, dismissEditReplyLayoutInNextUpdate: Boolean, onComplete: () -> Unit = {}) {
        val replyMessageUId = replyMessageUId.value
        if (replyMessageUId != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }
        // Nothing is sent while a message is being edited
        if (currentEditMessage.value == null) {
            CoroutineLauncher.launch(ViewModel2.getViewModelScope(this), IoDispatcher2.instance) {
                val messageToSend = if (replyMessageUId != null) message.copy(repliedMessage = getMessage(replyMessageUId)).apply {
                    this@ChatViewModel.dismissEditReplyLayoutInNextUpdate = dismissEditReplyLayoutInNextUpdate
                } else message
                val result = syncMessage.sendMessage(messageToSend, true)
                if (result.isSuccess()) {
                    sendRefreshBroadCast(message.chatId)
                }
                CoroutineLauncher.withContext(Dispatchers2.main) { onComplete() }
            }
        }
    }

    fun deleteMessage(chatId: String, messageType: Message.Type) {
        CoroutineLauncher.launch(ViewModel2.getViewModelScope(this)) {
            deleteMessage.sendMessage(chatId, messageType)
        }
    }

    fun getAppStatus(departmentId: String?): AppStatus {
        return getAppStatus(DepartmentUtils.findDepartmentById(departmentId))
    }
}
