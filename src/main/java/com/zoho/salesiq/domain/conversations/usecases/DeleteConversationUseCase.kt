/*
 * Deletes a conversation by passing the portal and conversation ID straight to the injected
 * repository, returning its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class DeleteConversationUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Operator invoke lets callers write useCase(portal, id); a null portal is forwarded
     * unchecked.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long): SiqResult<Unit> =
        conversationsRepository.deleteConversation(portal, conversationId)
}
