/*
 * Asks the conversations repository for recent conversations tied to a visitor, identified by
 * several keys at once, and returns its streamed result unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetRecentConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Only visitorId among the identifiers may be null, and searchKey defaults to null; the other
     * identifiers are required strings.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        visitorId: Long?,
        uvid: String,
        email: String,
        phone: String,
        uuid: String,
        searchKey: String? = null,
    ): SiqResult<Flow<List<Conversation>>> {
        // Arguments are forwarded positionally, and four of them are plain Strings, so swapping
        // two would still compile; their order must match the repository signature.
        return conversationsRepository.getRecentConversations(
            portal,
            conversationId,
            visitorId,
            uvid,
            email,
            phone,
            uuid,
            searchKey
        )
    }
}
