/*
 * Fetches the last-modified time of reopened chats for a portal through the injected conversations
 * repository, and returns the repository's SiqResult unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetReopenedChatsLastModifiedTimeUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * A null portal is passed through as is, so handling it is up to the repository.
     */
    suspend operator fun invoke(portal: Portal?): SiqResult<Long> = conversationsRepository.getReopenedChatsLastModifiedTime(portal)
}
