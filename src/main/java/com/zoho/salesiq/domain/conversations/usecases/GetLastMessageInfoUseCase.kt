/*
 * Fetches the last message of one conversation by passing the portal and conversation ID to the
 * conversations repository and returning its result unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Message
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class GetLastMessageInfoUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Declared as operator invoke, so callers run it as useCase(portal, conversationId) from
     * inside a coroutine.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<Message> {
        return conversationsRepository.getLastMessageInfo(portal, conversationId)
    }
}
