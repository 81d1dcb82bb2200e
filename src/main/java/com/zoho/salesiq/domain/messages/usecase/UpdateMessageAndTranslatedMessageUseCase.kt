/*
 * Hands a message's text and optional translation to the message repository, keyed by portal,
 * chat, message uid and client message id, and returns the repository's SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateMessageAndTranslatedMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository,
) {
    /**
     * A null translatedMessage is not replaced here; the repository receives it as null.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        messageUid: String,
        clientMessageId: String,
        message: String,
        translatedMessage: String?
    ): SiqResult<Unit> = messageRepository.updateMessageAndTranslatedMessage(
        portal,
        chatId,
        messageUid,
        clientMessageId,
        message,
        translatedMessage
    )
}
