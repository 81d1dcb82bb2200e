/*
 * Looks up one conversation by its uvid within a portal. It returns the repository's SiqResult
 * wrapping a Flow, so callers can keep observing that conversation.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSingleConversationByUvidUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Both portal and uvid may be null, and they reach the repository without any check here.
     */
    suspend operator fun invoke(portal: Portal?, uvid: String?): SiqResult<Flow<Conversation>> = conversationsRepository.getSingleConversationByUvid(portal, uvid)
}
