package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.AppStatus
import unnamed.PreferenceKey
import unnamed.getBooleanPreference
import unnamed.orDefault

@Keep
class ChatViewModel : ViewModel() {

    val messagesStateFlow by lazy { MutableStateFlow<List<Message?>?>(null) }
    val messagesSyncDataStateFlow by lazy { MutableStateFlow<Boolean?>(null) }
    val messageDataTransferProgressStateFlow by lazy { MutableStateFlow<Pair<Int, Int?>?>(null) }

    var chatId: String? = null
    var acknowledgementKey: String? = null

    //Fields
    var currentEditMessage = MutableStateFlow<Message?>(null)
    var replyMessageUId = MutableStateFlow<String?>(null)
    var originalMessageContent = MutableStateFlow<String?>(null)
    var dismissEditReplyLayoutInNextUpdate = false

    suspend fun getLastMessage(conversationId: String?, chatId: String?): Message? =
        getMessageUseCase.repository.getMessage(conversationId, chatId, Message.Position.Bottom).data

    suspend fun getFirstMessage(conversationId: String?, chatId: String?): Message? =
        getMessageUseCase.repository.getMessage(conversationId, chatId, Message.Position.Top).data

    /**
     * This returns null if either the outer or the inner list is empty. Otherwise it takes the
     * last message of the first group.
     */
    suspend fun getQuestion(chatId: String?): Message? =
        getMessagesUseCase(null, chatId, Message.Type.Question)
            .data?.firstOrNull()?.lastOrNull()

    // Blocks the calling thread until the question message is loaded
    fun getQuestionBlocking(chatId: String): Message? =
        runBlocking(Dispatchers.IO) {
            // The takeIf guard makes an empty question list return null instead of letting last()
            // throw. The calling thread waits for the IO work.
            getMessagesUseCase(null, chatId, Message.Type.Question)
                .data?.first()?.takeIf { it.isNotEmpty() }?.last()
        }

    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // onComplete runs on the main thread, and only when the lookup succeeds. On failure it
            // is never called.
            val result = getLastMessage.repository.getLastMessage(acknowledgementKey, chatId, true)
            if (result.isSuccess) {
                val message = result.data
                withContext(Dispatchers.Main) {
                    onComplete(message)
                }
            }
        }
    }

    fun getMessage(messageUId: String?) =
        messagesStateFlow.value?.firstOrNull { it?.uniqueID == messageUId }

    /**
     * This returns -1 when no message matches or the list is not loaded yet.
     */
    fun getMessagePositionUID(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.uniqueID == id }.orDefault(-1)

    fun getMessagePositionById(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.id == id }.orDefault(-1)

    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages: Boolean) {
        viewModelScope.launch {
            deleteMessage.repository.deleteMessage(chatId, messageId, includeChainedMessages)
        }
    }

    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        // This runs in appScope rather than viewModelScope, so clearing this ViewModel does not
        // cancel the remote delete.
        appScope.launch {
            val result = deleteMessage.repository.deleteMessageFromRemote(conversationId, messageUId)
            if (result.isSuccess) {
                // The reply or edit state is cleared only after the server delete succeeds, and
                // only if the deleted message is the one being replied to or edited.
                if (replyMessageUId.value == messageUId || currentEditMessage.value?.uniqueID == messageUId) {
                    resetMessageActionState()
                }
            }
        }
    }

    fun deleteFeedbackCardsIfExpired(chatId: String) {
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.repository.deleteFeedbackCards(chatId, true)
        }
    }

    fun getCurrentForm(departmentId: String?): Form? =
        getFormUseCase(getAppStatus(departmentId)).data

    fun getCurrentFormMessage(): Form.Message? =
        getCurrentFormMessageUseCase().data

    /**
     * A department's own status wins, and an isOnline of null counts as Offline. With no
     * department, the AppChatStatus preference decides, and it defaults to Offline when unset.
     */
    fun getAppStatus(department: Channel.Department?): AppStatus {
        return department?.let {
            if (it.isOnline == true) AppStatus.Online
            else AppStatus.Offline
        } ?: if (getBooleanPreference(PreferenceKey.AppChatStatus, false)) AppStatus.Online
        else AppStatus.Offline
    }

    suspend fun endChatTimer(chatId: String?) {
        updateConversation(chatId, null, 0L, 0L)
    }
}
