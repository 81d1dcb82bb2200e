/*
 * Fetches one conversation of a portal by passing the call straight to the injected conversations
 * repository, with no logic of its own in this use case.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetConversationUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Suspends until the repository answers, then returns its SiqResult as is, with no mapping,
     * retry or caching here.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long
    ): SiqResult<Conversation> = conversationsRepository.getConversation(portal, conversationId)

}
