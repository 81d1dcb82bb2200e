/*
 * Sends a RespondedMessage for one message to the repository's updateRespondedMessage and returns
 * its result unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateRespondedMessageUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * respondedMessage is required and cannot be null here. chatId comes before messageId,
     * matching the repository call below.
     */
    internal suspend operator fun invoke(
        chatId: String,
        messageId: String,
        respondedMessage: Message.RespondedMessage
    ): SalesIQResult<Unit> {
        return messagesRepository.updateRespondedMessage(
            chatId, messageId, respondedMessage
        )
    }
}
