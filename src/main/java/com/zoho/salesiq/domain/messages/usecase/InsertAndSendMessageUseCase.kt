/*
 * Inserts a message into a conversation and sends it through one call to the injected
 * BaseMessageRepository, returning its SiqResult unchanged. The use case keeps no state, and the
 * repository does all the work.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class InsertAndSendMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * The repository takes faqId and replyMessageUid ahead of targetLanguage, so the arguments are
     * forwarded by position in the repository's order rather than the order declared here.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        message: TranscriptMessage.Message?,
        chatType: Int,
        cannedReplyId: Long? = null,
        targetLanguage: String? = null,
        faqId: Long? = null,
        replyMessageUid: String? = null,
        sessionId: String? = null
    ): SiqResult<Unit> = messageRepository.insertAndSendMessage(
        portal, conversationId, message, chatType, cannedReplyId, faqId, replyMessageUid, targetLanguage, sessionId
    )
}
