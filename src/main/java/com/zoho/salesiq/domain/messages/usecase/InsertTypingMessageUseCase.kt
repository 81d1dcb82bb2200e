/*
 * Records a typing message for a chat through the injected BaseMessageRepository and returns its
 * SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class InsertTypingMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * The repository expects chatId before messageText, so those two are swapped when forwarded.
     * time is required here, while sender and text may be null.
     */
    suspend operator fun invoke(
        portal: Portal?,
        messageText: String?,
        chatId: String?,
        sender: TranscriptMessage.Message.Sender?,
        time: Long
    ): SiqResult<Unit> = messageRepository.insertTypingMessage(
        portal, chatId, messageText, sender, time
    )
}
