/*
 * Records whether paging for one conversation has reached its end, passing portal, id and flag to
 * the repository in the same order.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateConversationPageEndReachedUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Gives callers nothing back, unlike the other update use cases here that return a SiqResult.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        isPageEndReached: Boolean
    ) {
        conversationsRepository.updateConversationPageEndReached(
            portal,
            conversationId,
            isPageEndReached
        )
    }
}
