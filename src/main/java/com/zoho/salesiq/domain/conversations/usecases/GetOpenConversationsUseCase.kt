/*
 * Delegates an open-conversations request, scoped by portal and user ID, to the conversations
 * repository with no extra logic.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case for getting open conversations
 */
class GetOpenConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Arguments pass through in the same order; a null searchKey, the default, is forwarded
     * unchanged, and the SiqResult-wrapped Flow is returned as is.
     */
    suspend operator fun invoke(
        portal: Portal,
        userId: Long,
        searchKey: String? = null
    ): SiqResult<Flow<List<Conversation>>> {
        return conversationsRepository.getOpenConversations(
            portal, userId, searchKey
        )
    }
}
