/*
 * Looks up one conversation by its numeric id within a portal. It delegates to the injected
 * repository and returns its SiqResult around a Flow of that conversation.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleConversationUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * conversationId is a non-null Long, while the uvid lookup takes a nullable String.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long): SiqResult<Flow<Conversation>> = conversationsRepository.getSingleConversation(portal, conversationId)
}
