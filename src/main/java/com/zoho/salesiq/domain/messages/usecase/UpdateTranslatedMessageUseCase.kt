/*
 * Sends a portal, chat id, client message id and translated message to the message repository's
 * update and returns its SiqResult.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateTranslatedMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository,
) {
    /**
     * Three adjacent Strings are passed by name so a reordering cannot silently swap them.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        clientMessageId: String,
        translatedMessage: String,
    ): SiqResult<Unit> = messageRepository.updateTranslatedMessage(
        portal = portal,
        chatId = chatId,
        clientMessageId = clientMessageId,
        translatedMessage = translatedMessage,
    )
}
