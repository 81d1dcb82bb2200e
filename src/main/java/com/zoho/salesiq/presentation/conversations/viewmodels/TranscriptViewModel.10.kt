package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for Conversation Transcript screen
 * Works without Application context
 */
class TranscriptViewModel(
    private val translateMessages: TranslateMessagesUseCase,
    private val deleteDetectedLanguage: DeleteDetectedLanguageUseCase,
    private val updateStatus: UpdateTranslationStatusUseCase,
    internal val readConversationMessages: ReadConversationMessages,
    private val updateReadMessages: UpdateReadMessagesUseCase,
    private val editMessage: EditMessageUseCase,
    private val appScope: CoroutineScope
) : ViewModel() {

    /**
     * Stops the ongoing message translation for the given conversation,
     * deletes the detected language and detects it again.
     *
     * @param conversationId the conversation identifier
     * @param chatId the unique chat session identifier
     */
    fun stopTranslation(conversationId: Long, chatId: String) {
        // The translating flag is set before the coroutine starts, so the screen shows progress
        // while the language is deleted and detected again.
        applyUiState(transcriptUiStateValue.translation.copy(isTranslating = true))
        // This runs on the injected appScope rather than a scope this ViewModel cancels, so it
        // keeps going after the screen is closed.
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            deleteDetectedLanguage(portal, conversationId).also { result ->
                when {
                    result.isSuccess -> {
                        result.getOrNull()
                        withContext(Dispatchers.Main) {
                            applyUiState(transcriptUiStateValue)
                        }
                    }

                    else -> {
                        // If the delete fails, the flag is cleared and the coroutine returns, so
                        // detection never runs over a language that is still stored.
                        applyUiState(transcriptUiStateValue.translation.copy(isTranslating = false))
                        return@launch
                    }
                }
            }
            // This is reached only after the delete succeeded, so the new detection starts from an
            // empty detected language.
            detectLanguage(conversationId, chatId)
            // The flag is cleared once detection returns, whatever its outcome.
            applyUiState(transcriptUiStateValue.translation.copy(isTranslating = false))
        }
    }

    /**
     * Translates the messages of the given chat into the target language.
     *
     * @param chatId the chat identifier
     * @param languageCode the target language code
     * @param conversationId the conversation identifier
     */
    fun translateMessages(chatId: String, languageCode: String, conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            val userLocale = SalesIQUtil.getUserLocale()
            // The user's locale is sent along with the target languageCode.
            translateMessages(portal, chatId, conversationId, userLocale, languageCode)
        }
    }

    /**
     * Updates the translation status of a conversation.
     *
     * @param conversationId the conversation identifier
     * @param status the translation status to set
     */
    fun updateTranslationStatus(
        conversationId: Long,
        status: TranslationUtil.Status
    ) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            // The status is sent as its ordinal, so reordering the TranslationUtil.Status
            // constants changes the values sent for existing statuses.
            updateStatus(portal, conversationId, "", status.ordinal)
        }
    }

    /**
     * Marks the messages of a conversation as read.
     *
     * @param conversationId the conversation identifier
     * @param chatId the chat session identifier
     * @param messageUId the unique identifier of the latest message
     * @param isReadReceiptsSupported whether read receipts are supported
     */
    fun readConversationMessages(
        conversationId: Long,
        chatId: String,
        messageUId: String,
        isReadReceiptsSupported: Boolean,
    ) {
        appScope.launch(Dispatchers.IO) {
            // When read receipts are unsupported, the coroutine ends without sending anything.
            if (isReadReceiptsSupported) {
                val portal = SalesIQUtil.getCurrentPortal()
                readConversationMessages(portal, conversationId, chatId, messageUId)
            }
        }
    }

    /**
     * Unlike readConversationMessages, this never checks read-receipt support and passes a time
     * instead of a message UId.
     */
    fun readConversationMessagesInDB(
        conversationId: Long, chatId: String, time: Long
    ) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            updateReadMessages(portal, conversationId, chatId, time)
        }
    }

    /**
     * Edits a message in the current conversation and reports the outcome
     * through [onSuccess] or [onFailure] on the main thread.
     */
    fun editMessage(
        conversationId: Long,
        chatId: String,
        messageUId: String,
        type: Int,
        text: String,
        cannedReplyId: Long?,
        translatedMessage: String?,
        translationJson: JsonObject?,
        targetLanguage: String?,
        isComment: Boolean,
        faqId: Long?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // No dispatcher is given here, so the edit runs on appScope's default context.
        appScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            val result = editMessage(
                portal,
                conversationId,
                chatId,
                messageUId,
                type,
                text,
                cannedReplyId,
                translatedMessage,
                translationJson,
                targetLanguage,
                isComment,
                faqId,
            )
            if (result.isSuccess) {
                result.getOrNull()
                // The callbacks are switched to Main so they can touch UI state.
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }
            if (result.isFailure) {
                result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    onFailure()
                }
            }
        }
    }

}
