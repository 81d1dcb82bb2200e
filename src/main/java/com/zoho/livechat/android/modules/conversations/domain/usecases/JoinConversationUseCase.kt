/*
 * Suspends while the repository joins a conversation and returns its Unit result.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class JoinConversationUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Neither nullable id is checked here, so null handling is entirely up to joinConversation.
     */
    suspend operator fun invoke(chatId: String?, conversationId: String?): SalesIQResult<Unit> {
        return conversationsRepository.joinConversation(chatId, conversationId)
    }
}
