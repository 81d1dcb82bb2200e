/*
 * Suspends while the repository updates a stored conversation, currently only its unread count.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repository.BaseConversationsRepository

internal class UpdateConversationUseCase constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Both arguments are nullable and forwarded untouched, so the repository decides how missing
     * values are treated.
     */
    internal suspend operator fun invoke(chatId: String?, unreadCount: Int?): SalesIQResult<Unit> {
        return conversationsRepository.updateConversation(chatId, unreadCount)
    }
}
