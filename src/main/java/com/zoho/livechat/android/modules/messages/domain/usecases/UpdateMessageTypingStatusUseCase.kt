/*
 * Forwards a typing-status flag for one message to the repository's updateMessageTypingStatus.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateMessageTypingStatusUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * status defaults to null, so a call with only the two ids passes null, not true or false, to
     * the repository.
     */
    internal suspend operator fun invoke(
        chatId: String,
        messageId: String,
        status: Boolean? = null
    ): SalesIQResult<Unit> {
        return messagesRepository.updateMessageTypingStatus(
            chatId, messageId, status
        )
    }
}
