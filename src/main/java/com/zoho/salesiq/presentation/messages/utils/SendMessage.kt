package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppUtils

suspend fun sendMessage(file: File?, message: TranscriptMessage.Message, conversationId: Long, chatType: Int, cannedReplyId: Long?, targetLanguage: String?, replyMessageUid: String?, captionMessage: String?, onFailure: ((SiqError) -> Unit)?, onComplete: (() -> Unit)?) {
    // An attached file replaces the file in existing file data; without file data the file is
    // not attached. The caption goes as the message's text.
    val updateMessage = MessagesUtil.messagesUtil.insertAndSendMessage(AppUtils.getCurrentPortal(), conversationId, (if(file != null) message.copy(text = captionMessage ?: message.text, fileData = message.fileData?.copy(file = file)) else message), chatType, cannedReplyId, targetLanguage, replyMessageUid = replyMessageUid, sessionId = AppUtils.getPortalSid())
    if (updateMessage.isFailure) {
        val error = updateMessage.errorOrNull()!!
        // Failure callback runs on the main thread
        withContext(Dispatchers.Main) {
            sendMessageFailure(onFailure, error)
        }
    }
    // Runs after success and failure alike, following any failure callback.
    onComplete?.invoke()
}
