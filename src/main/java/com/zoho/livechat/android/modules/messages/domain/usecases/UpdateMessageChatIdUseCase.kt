/*
 * Delegates a change from previousChatId to chatId to the repository's updateChatId and returns
 * its result.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

internal class UpdateMessageChatIdUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * wmsChatId is optional and defaults to null. The two required ids are passed old-then-new,
     * and swapping them would still compile.
     */
    internal suspend operator fun invoke(previousChatId: String, chatId: String, wmsChatId: String? = null): SalesIQResult<Unit> {
        return messagesRepository.updateChatId(previousChatId, chatId, wmsChatId)
    }
}
