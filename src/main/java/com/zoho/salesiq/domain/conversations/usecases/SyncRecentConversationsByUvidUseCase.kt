/*
 * Syncs the recent conversations of one visitor, identified by uvid, through the conversations
 * repository and returns its SiqResult of Int.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncRecentConversationsByUvidUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * limit is 99 when the caller leaves it out. A caller can still pass null on purpose, and null
     * is then passed on.
     */
    suspend operator fun invoke(
        portal: Portal,
        uvid: String,
        limit: Int? = 99
    ): SiqResult<Int> {
        return conversationsRepository.syncRecentConversationsByUvid(portal, uvid, limit)
    }
}
