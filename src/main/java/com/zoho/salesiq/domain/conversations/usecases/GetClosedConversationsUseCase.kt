/*
 * Supplies closed conversations for a portal, optionally narrowed by a search key, as a repository
 * Flow wrapped in a SiqResult.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetClosedConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * searchKey defaults to null, so useCase(portal) passes null as the search key to the
     * repository.
     */
    suspend operator fun invoke(
        portal: Portal?,
        searchKey: String? = null,
    ): SiqResult<Flow<List<Conversation>>> =
        conversationsRepository.getClosedConversations(portal, searchKey)
}
