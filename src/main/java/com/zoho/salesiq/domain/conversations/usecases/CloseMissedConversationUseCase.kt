/*
 * Closes a single missed conversation, identified by portal and conversation id, by delegating to
 * the repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class CloseMissedConversationUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Takes no operator id, unlike CloseConversationUseCase, and passes the result straight back.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<Unit> = conversationsRepository.closeMissedConversation(portal, conversationId)
}
