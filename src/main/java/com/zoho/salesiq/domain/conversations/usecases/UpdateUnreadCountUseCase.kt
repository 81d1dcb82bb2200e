package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Sets the conversation's unread count, or adds to it when increment is true.
 */
class UpdateUnreadCountUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    suspend operator fun invoke(portal: Portal?, conversationId: Long, unreadCount: Int, increment: Boolean): SiqResult<Unit> =
        conversationsRepository.updateUnreadCount(portal, conversationId, unreadCount, increment)
}
