/*
 * Sends a message through the injected BaseMessageRepository and returns its SiqResult unchanged.
 * The message may carry a file, canned reply, translation, FAQ or article reference. The use case
 * only reorders arguments, and all logic lives in the repository.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import java.io.File
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * Only the first six parameters are required, and every optional one defaults to null, so a
     * plain text send can leave them out. contentType is passed right after fileName and ahead of
     * cannedReplyId, matching the repository's parameter order rather than the order declared
     * here.
     */
    suspend operator fun invoke(
        portal: Portal?,
        chatId: String?,
        time: Long,
        conversationId: Long,
        clientMessageId: String?,
        text: String?,
        file: File? = null,
        fileName: String? = null,
        cannedReplyId: Long? = null,
        translatedMessage: String? = null,
        translationJson: JsonObject? = null,
        targetLanguage: String? = null,
        faqId: Long? = null,
        articleId: Long? = null,
        articleTitle: String? = null,
        contentType: String? = null,
        replyMessageUid: String? = null,
    ): SiqResult<Unit> = messageRepository.sendMessage(
        portal, chatId, time, conversationId, clientMessageId, text, file, fileName, contentType,
        cannedReplyId, translatedMessage, translationJson, targetLanguage, faqId, articleId,
        articleTitle, replyMessageUid
    )
}
