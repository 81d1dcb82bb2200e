package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase
import com.zoho.salesiq.presentation.chatTranscript.composables.ChatAction
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class TranscriptViewModel(
    private val getSingleConversation: GetSingleConversationUseCase,
    private val deleteMessageFromDataBase: DeleteMessageFromDbUseCase,
    private val deleteMessagesFromDataBase: DeleteMessagesFromDbUseCase,
    private val updateChatHeader: UpdateChatHeaderInfoUseCase,
    private val addUploadJob: AddMessageJobUseCase,
    private val removeUploadJob: RemoveUploadJobUseCase,
    private val getUploadJob: GetUploadJobUseCase,
    private val getMessagesCount: GetMessagesCountUseCase,
    private val deleteMessageFromDbByType: DeleteMessageFromDbByTypeUseCase,
) : ViewModel() {

    /**
     * Returns the index of the first Message entry whose uid matches; other entry types are
     * skipped, and -1 means no match, including on an empty list.
     */
    fun getMessagePosition(transcriptMessages: List<TranscriptMessage>, messageUId: String): Int {
        transcriptMessages.forEachIndexed { index, transcriptMessage ->
            if ((transcriptMessage as? TranscriptMessage.Message)?.uid == messageUId)
                return index
        }
        return -1
    }

    fun updateChatHeaderInfo(
        chatId: String,
        uvid: String?,
        visitorInfoHeader: TranscriptMessage.VisitorInfoHeader
    ) {
        viewModelScope.launch {
            updateChatHeader(SalesIQUtil.getCurrentPortal(), chatId, visitorInfoHeader, uvid)
        }
    }

    // The question is inserted only while the chat holds at most one message.
    private fun checkMessageCountAndInsertQuestion(chatId: String, chatDetails: ChatDetails) {
        viewModelScope.launch {
            val result = getMessagesCount(SalesIQUtil.getCurrentPortal(), chatId)
            // A failed count lookup inserts nothing.
            if (result.isSuccess && result.getOrNull()!! <= 1) {
                // Translation status is read when the count arrives, not when the check was
                // requested.
                checkAndInsertQuestion(chatDetails, translationStatus.value)
            }
        }
    }

    fun getMessageUploadJob(): Map<String, Job> {
        return getUploadJob()
    }

    fun removeMessageUploadJob(chatId: String, clientMessageId: String) {
        // Progress for the message is cleared before its job entry is removed.
        updateDownloadProgress(null, chatId, clientMessageId = clientMessageId)
        removeUploadJob(clientMessageId)
    }

    private fun addMessageUploadJob(clientMessageId: String, uploadJob: Job) {
        addUploadJob.addUploadJob(clientMessageId, uploadJob)
    }

    fun getConversation(conversationId: Long, onSuccess: (Conversation) -> Unit) {
        viewModelScope.launch {
            getSingleConversation(SalesIQUtil.getCurrentPortal(), conversationId).let { result ->
                if (result.isSuccess) {
                    // Collection runs on the main thread, so onSuccess fires there once per
                    // emitted conversation until the flow ends or the ViewModel is cleared; a
                    // failed lookup never calls it.
                    val flow = result.getOrNull() as Flow<Conversation>
                    withContext(Dispatchers.Main) {
                        flow.collect { conversation ->
                            onSuccess(conversation)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null chatId makes this a no-op; otherwise deletion runs asynchronously, so the rows may
     * still exist when this returns.
     */
    fun deleteMessageFromDb(chatId: String?) {
        if (chatId != null) {
            viewModelScope.launch {
                deleteMessagesFromDataBase(SalesIQUtil.getCurrentPortal(), chatId)
            }
        }
    }

    /**
     * Both arguments must be non-null, or nothing is deleted.
     */
    fun deleteMessageFromDb(chatId: String?, id: Int?) {
        if (chatId != null && id != null) {
            viewModelScope.launch {
                deleteMessageFromDataBase(SalesIQUtil.getCurrentPortal(), chatId, id)
            }
        }
    }

    /**
     * Both arguments must be non-null, or nothing is deleted.
     */
    fun deleteMessageByTypeFromDb(chatId: String?, type: Int?) {
        if (chatId != null && type != null) {
            viewModelScope.launch {
                deleteMessageFromDbByType(
                    SalesIQUtil.getCurrentPortal(),
                    chatId,
                    type
                )
            }
        }
    }

    fun setMessageActions(
        chatActions: List<ChatAction>
    ) {
        setChatActions(chatActions)
    }

    /**
     * Each constant carries its own lowercase string in value, separate from the constant's name.
     */
    enum class TypingStatus(val value: String) {
        Typing("typing"),
        Entered("entered"),
        Idle("idle")
    }

    enum class MessageOperation {
        UPDATE_TO_CRM,
        RESEND,
        REPLY,
        COPY,
        EDIT,
        DELETE,
        COPY_MESSAGE_URL
    }

    class ErrorCodes {
        companion object {
            const val UNSUPPORTED_TRANSLATION_LANGUAGE = 6194
            const val TRANSLATION_DISABLED_PORTAL = 1041
            const val GOOGLE_TRANSLATE_INTEGRATION_FAILURE = 1056
            const val PARAM_GOOGLE = "Google"
        }
    }
}
