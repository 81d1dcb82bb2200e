/*
 * Fetches the last-modified time of closed chats for a portal from the repository, as a SiqResult
 * wrapping a Long.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetClosedChatsLastModifiedTimeUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Suspends, so it must run inside a coroutine; portal may be null.
     */
    suspend operator fun invoke(portal: Portal?): SiqResult<Long> =
        conversationsRepository.getClosedChatsLastModifiedTime(portal)
}
