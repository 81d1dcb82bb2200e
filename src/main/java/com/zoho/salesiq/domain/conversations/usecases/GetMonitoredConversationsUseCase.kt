/*
 * Delegates a monitored-conversations request, scoped by portal and supervisor ID, to the
 * conversations repository and returns its result unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case for getting monitored conversations
 */
class GetMonitoredConversationsUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * The Flow sits inside SiqResult, so callers check the result first and then collect list
     * emissions; searchKey defaults to null and is forwarded as is.
     */
    suspend operator fun invoke(
        portal: Portal,
        supervisorId: Long,
        searchKey: String? = null
    ): SiqResult<Flow<List<Conversation>>> {
        return conversationsRepository.getMonitoredConversations(
            portal, supervisorId, searchKey
        )
    }
}
