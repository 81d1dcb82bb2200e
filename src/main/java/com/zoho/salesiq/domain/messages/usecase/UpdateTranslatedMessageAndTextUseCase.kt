/*
 * Passes portal, chat id, time, translated message and text unchanged to the message repository
 * and returns its SiqResult.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateTranslatedMessageAndTextUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository,
) {
    /**
     * Named arguments keep the adjacent Strings translatedMessage and text from being swapped, as
     * positions alone would not catch it.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        time: Long,
        translatedMessage: String,
        text: String,
    ): SiqResult<Unit> = messageRepository.updateTranslatedMessageAndText(
        portal = portal,
        chatId = chatId,
        time = time,
        translatedMessage = translatedMessage,
        text = text,
    )
}
