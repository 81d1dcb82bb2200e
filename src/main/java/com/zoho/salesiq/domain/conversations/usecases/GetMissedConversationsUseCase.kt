/*
 * Hands a portal and optional search key to the repository and returns its missed-conversation
 * stream wrapped in SiqResult, adding no filtering or mapping of its own.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetMissedConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Omitting searchKey passes null through unchanged.
     */
    suspend operator fun invoke(portal: Portal, searchKey: String? = null): SiqResult<Flow<List<Conversation>>> =
        conversationsRepository.getMissedConversations(portal, searchKey)
}
