/*
 * Fetches the participants of one conversation in a portal through the conversations repository,
 * as a single non-streaming call returning a list wrapped in SiqResult.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

class GetParticipantsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Result and errors come straight from the repository.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long
    ): SiqResult<List<Conversation.Participant>> = conversationsRepository.getParticipants(portal, conversationId)
}
