/*
 * Closes several missed conversations in one request by passing the whole id list to the
 * repository.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class CloseMultipleMissedConversationUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * The list goes through unchecked, so empty or duplicate ids reach the repository as given.
     */
    suspend operator fun invoke(portal: Portal, conversationIds: List<Long>): SiqResult<Unit> = conversationsRepository.closeMultipleMissedConversation(portal, conversationIds)
}
