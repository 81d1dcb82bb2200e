/*
 * Forwards a progress value for one message to the repository's updateMessageProgress.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateMessageProgressUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * Unlike the other use cases, this invoke is not suspend, so it can be called outside a
     * coroutine. progress may be null.
     */
    internal operator fun invoke(
        chatId: String,
        messageId: String,
        progress: Int?
    ): SalesIQResult<Unit> {
        return messagesRepository.updateMessageProgress(
            chatId, messageId, progress
        )
    }
}
