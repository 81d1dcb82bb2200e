/*
 * Gives callers a Flow of reopened conversations for a portal, optionally narrowed by a search
 * key. It delegates to the injected repository and returns its SiqResult as is.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetReopenedConversationsUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * searchKey defaults to null so callers can leave it out, and both arguments are passed to the
     * repository by name.
     */
    suspend operator fun invoke(portal: Portal?, searchKey: String? = null): SiqResult<Flow<List<Conversation>>> = conversationsRepository.getReopenedConversations(portal = portal, searchKey = searchKey)
}
