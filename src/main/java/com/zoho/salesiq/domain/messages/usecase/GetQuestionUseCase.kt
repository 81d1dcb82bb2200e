/*
 * Suspend use case that asks the repository for one optional message of a chat, passing the
 * current user and translation status, and returns it inside SiqResult.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import javax.inject.Inject

class GetQuestionUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        currentUserId: String,
        senderId: String?,
        transStatus: TranslationUtil.Status
    ): SiqResult<TranscriptMessage.Message?> {
        // senderId may be null here, whereas GetLastVisitorMessageUseCase takes a non-null String
        // senderId.
        return messageRepository.getQuestion(
            portal, chatId, currentUserId, senderId, transStatus
        )
    }
}
