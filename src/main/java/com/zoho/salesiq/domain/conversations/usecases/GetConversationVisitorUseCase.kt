/*
 * Looks up the visitor of one conversation in a portal through the conversations repository,
 * adding no logic of its own.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetConversationVisitorUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Suspends once and returns the repository's result unchanged. The nullable type lets a
     * successful result carry no visitor.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long
    ): SiqResult<Conversation.Visitor?> = conversationsRepository.getConversationVisitor(portal, conversationId)

}
