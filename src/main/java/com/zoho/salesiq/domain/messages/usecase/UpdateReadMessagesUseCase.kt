/*
 * Asks the message repository to update read messages for a chat at the given time and returns its
 * SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateReadMessagesUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * A null conversationId is passed to the repository as null.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long?, chatId: String, time: Long): SiqResult<Unit> =
        messageRepository.updateReadMessages(portal, conversationId, chatId, time)
}
