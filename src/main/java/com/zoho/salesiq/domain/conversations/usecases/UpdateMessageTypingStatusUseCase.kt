/*
 * Passes a conversation's typing status string to the conversations repository and returns its
 * SiqResult<Unit> as is.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateMessageTypingStatusUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * A null status is allowed and forwarded; no check on its content happens here.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, status: String?): SiqResult<Unit> {
        return conversationsRepository.updateMessageTypingStatus(portal, conversationId, status)
    }
}
