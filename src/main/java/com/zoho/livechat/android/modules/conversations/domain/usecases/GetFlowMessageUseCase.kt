/*
 * Forwards a chat id and a message type to the repository and returns the flow message text it
 * yields, wrapped in its result.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class GetFlowMessageUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Type has a single constant, so every call asks for the waiting message.
     */
    enum class Type {
        WaitingMessage,
    }

    operator fun invoke(chatId: String, type: Type): SalesIQResult<String> {
        return conversationsRepository.getFlowMessage(chatId, type)
    }
}
