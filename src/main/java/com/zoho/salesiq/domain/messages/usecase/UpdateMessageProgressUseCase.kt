/*
 * Passes a progress update for a message in a chat to the message repository and returns its
 * SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateMessageProgressUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * The client message id, time and progress may each be null, and each null reaches the
     * repository as null.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        clientMessageId: String?,
        time: Long?,
        progress: Int?
        ): SiqResult<Unit> = messageRepository.updateMessageProgress(portal, chatId, clientMessageId, time, progress)
}
