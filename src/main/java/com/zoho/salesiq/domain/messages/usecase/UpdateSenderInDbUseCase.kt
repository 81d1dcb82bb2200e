/*
 * Forwards a chat's sender update to the message repository, passing a
 * TranscriptMessage.Message.Sender with a senderId string, and returns the repository's SiqResult
 * unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateSenderInDbUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * All four arguments go to the repository in the same order they arrive here.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        sender: TranscriptMessage.Message.Sender,
        senderId: String
    ): SiqResult<Unit> = messageRepository.updateSender(
        portal,
        chatId,
        sender,
        senderId
    )
}
