/*
 * Passes one message to the repository's updateFeedbackMessage and returns its result unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateFeedbackMessageUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * The whole Message is handed over, and the repository decides which of its fields are stored.
     */
    internal suspend operator fun invoke(message: Message): SalesIQResult<Unit> {
        return messagesRepository.updateFeedbackMessage(message)
    }
}
