/*
 * Exposes the repository's recent-chats sync for a uvid as an injectable use case that callers
 * invoke like a function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncRecentChatsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * The argument order differs from the repository call: uvid is second here but last in
     * syncRecentConversations, so reorder carefully if either signature changes.
     */
    suspend operator fun invoke(
        portal: Portal?,
        uvid: String?,
        limit: Int? = null,
        index: Int? = null,
        fromTime: Long? = null,
        toTime: Long? = null
    ): SiqResult<Pair<Int,Boolean>?> = conversationsRepository.syncRecentConversations(portal,limit,index,fromTime,toTime,uvid)

}
