/*
 * Forwards a message edit to the message repository and returns its SiqResult, passing all twelve
 * arguments through unchanged and in the same order.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject
import kotlin.Unit

class EditMessageUseCase @Inject constructor(private val messageRepository: BaseMessageRepository) {

    /**
     * Only conversationId, type and isComment are non-null, so callers may leave canned reply,
     * translation and FAQ fields null.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, chatId: String?,
                                messageUId: String?, type: Int,
                                text: String?, cannedReplyId: Long?,
                                translatedMessage: String?,
                                translationJson: JsonObject?,
                                targetLanguage: String?,
                                isComment: Boolean,
                                faqId: Long?): SiqResult<Unit> {
        // Arguments are positional, so swapping same-typed values such as cannedReplyId and faqId
        // would still compile but edit the wrong fields.
        return messageRepository.editMessage(portal, conversationId, chatId, messageUId, type, text,
            cannedReplyId, translatedMessage, translationJson, targetLanguage, isComment, faqId)
    }

}
