/*
 * Injectable use case whose single suspend invoke forwards a chat's message-to-translate lookup to
 * the message repository and returns its SiqResult unchanged, holding no state of its own.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import javax.inject.Inject

class GetLastVisitorMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        senderId: String,
        currentUserId: String,
        transStatus: TranslationUtil.Status,
        type :Int
    ): SiqResult<TranscriptMessage.Message?> {
        // Arguments are forwarded in the order received, with senderId placed before
        // currentUserId.
        return messageRepository.getMessageToTranslate(
            portal, chatId, senderId, currentUserId, transStatus,type
        )
    }
}
