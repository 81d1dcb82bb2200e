/*
 * Exposes the repository's recent-conversations sync, keyed by a conversation id, as an injectable
 * use case that callers invoke like a function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncRecentConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * limit defaults to 99 rather than null, so callers who omit it still send 99. Passing null
     * explicitly forwards null.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        limit: Int? = 99
    ): SiqResult<Int> {
        return conversationsRepository.syncRecentConversations(portal, conversationId, limit)
    }
}
