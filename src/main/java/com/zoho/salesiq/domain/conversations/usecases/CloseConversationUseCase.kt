/*
 * Closes a conversation on behalf of an operator through one injectable call that delegates to the
 * conversations repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class CloseConversationUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * The operator id goes along with the request, and the repository's result is returned
     * unchanged.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, operatorId: Long): SiqResult<Unit> = conversationsRepository.closeConversation(portal, conversationId, operatorId)
}
