/*
 * Hands a VisitorInfoHeader message for a chat to the repository's updateVisitorInfo, through an
 * injectable class that callers invoke like a function.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that updates the visitor information for a chat.
 */
class UpdateChatHeaderInfoUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * A null uvid is forwarded untouched, and the repository's SiqResult<Unit> is returned
     * directly.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        message: TranscriptMessage.VisitorInfoHeader,
        uvid: String?
    ): SiqResult<Unit> =
        messageRepository.updateVisitorInfo(portal, chatId, message, uvid)
}
