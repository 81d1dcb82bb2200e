package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase
import com.zoho.salesiq.util.SalesIQUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends, edits and translates transcript messages; all of this work runs on appScope, not on
 * viewModelScope.
 */
class TranscriptViewModel : ViewModel() {

    private lateinit var insertAndSendMessageUseCase: InsertAndSendMessageUseCase

    private lateinit var sendMessageUseCase: SendMessageUseCase

    private lateinit var getTranslatedMessage: GetTranslatedMessageUseCase

    private lateinit var editMessage: EditMessageUseCase

    private lateinit var updateMessageStatus: UpdateMessageStatusUseCase

    private lateinit var updateTranslatedMessageAndText: UpdateTranslatedMessageAndTextUseCase

    private lateinit var appScope: CoroutineScope

    fun translateAndSendMessage(
        conversationId: Long,
        chatId: String,
        message: String,
        clientMessageId: String,
        time: Long,
        type: Int,
        messageUId: String,
        cannedReplyId: Long?,
        targetLanguage: String,
        isEdit: Boolean,
        replyMessageUid: String?,
        isComment: Boolean,
        faqId: Long?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        appScope.launch {
            val result = getTranslatedMessage(SalesIQUtil.getCurrentPortal(), conversationId, message)
            if (result.isSuccess) {
                val translated = result.getOrNull()
                // Null when the translation call returned nothing or has no entry for
                // targetLanguage.
                val translatedText = translated?.get(targetLanguage)?.asString
                // Keep the original text under the user's own locale next to the translations
                translated?.addProperty(SalesIQUtil.getUserLocale(), message)

                // An edit goes through editMessage with both the original text and the
                // translation, then returns so the message is not sent again as new.
                if (isEdit) {
                    editMessage(
                        conversationId = conversationId,
                        chatId = chatId,
                        messageUid = messageUId,
                        type = type,
                        text = message,
                        cannedReplyId = cannedReplyId,
                        translatedText = translatedText,
                        translatedJson = translated,
                        targetLanguage = targetLanguage,
                        isComment = isComment,
                        faqId = faqId,
                        onSuccess = onSuccess,
                        onFailure = onFailure
                    )
                    return@launch
                }

                // The stored message text is updated only when a translation for targetLanguage
                // exists; sending still happens without one.
                translatedText?.let {
                    updateTranslatedMessageAndText(
                        SalesIQUtil.getCurrentPortal(),
                        chatId,
                        time,
                        message,
                        it
                    )
                }
                sendMessageUseCase(
                    SalesIQUtil.getCurrentPortal(),
                    chatId,
                    time,
                    conversationId,
                    clientMessageId,
                    message,
                    null,
                    null,
                    null,
                    translatedText,
                    translated,
                    targetLanguage,
                    null,
                    null,
                    null,
                    null,
                    replyMessageUid
                )
            } else if (result.isFailure) {
                // A failed translation marks the local message with status 2 and sends nothing;
                // onFailure is not called on this path.
                updateMessageStatus(chatId = chatId, time = time, clientMessageId = clientMessageId, status = 2)
            }
        }
    }

    fun sendMessage(
        replyMessageUid: String?,
        conversationId: Long,
        chatId: String,
        time: Long,
        file: File? = null,
        fileName: String? = null,
        contentType: String? = null,
        articleId: Long? = null,
        articleTitle: String? = null,
        onFailure: (SiqError) -> Unit
    ) {
        // The job is kept so that a file upload can be registered under this message's key.
        val job : Job  = appScope.launch {
            // time.toString() is passed as the client message id, the same string used as the
            // upload job key below, e.g. time 42 gives "42".
            val result = sendMessageUseCase(
                SalesIQUtil.getCurrentPortal(),
                chatId,
                time,
                conversationId,
                time.toString(),
                null,
                file,
                fileName,
                null,
                null,
                null,
                null,
                null,
                articleId,
                articleTitle,
                contentType,
                replyMessageUid,
            )
            if(result.isFailure) {
                // Relies on a failed result always carrying an error.
                val error = result.errorOrNull()!!
                // The callback runs on the main thread because the send runs on appScope's
                // dispatcher.
                withContext(Dispatchers.Main) {
                    onFailure.invoke(error)
                }
            }
        }
        // Only sends that carry a file register their job; text-only sends are not tracked.
        file?.let {
            addMessageUploadJob(time.toString(), job)
        }
    }

    fun insertAndSendMessage(
        conversationId: Long,
        message: TranscriptMessage.Message,
        chatType: Int,
        replyMessageUid : String? = null,
        onFailure: ((SiqError) -> Unit)? = null,
        targetLanguage: String? = null,
        cannedReplyId : Long? = null,
        faqId : Long? = null
    ) {
        val messageJob = appScope.launch {

            val result = insertAndSendMessageUseCase(
                SalesIQUtil.getCurrentPortal(),
                conversationId,
                message,
                chatType,
                cannedReplyId,
                targetLanguage,
                faqId,
                replyMessageUid,
                SalesIQUtil.getCurrentSID()
            )
            if (result.isFailure) {
                val error = result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    onFailure?.invoke(error)
                }
            }
        }
        // Upload jobs are keyed by message.time as a string, matching the key sendMessage uses.
        if(message.fileData != null){
            addMessageUploadJob(message.time.toString(), messageJob)
        }
    }

}
