/*
 * A thin coroutine wrapper: its three arguments go straight to updateUnreadStatus on the
 * conversations repository, and the resulting SiqResult comes back unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Stores the conversation's unread status.
 */
class UpdateUnreadStatusUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * unreadStatus is an Int handed over without validation; the expression body keeps this a
     * single suspend call.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, unreadStatus: Int): SiqResult<Unit> =
        conversationsRepository.updateUnreadStatus(portal, conversationId, unreadStatus)
}
