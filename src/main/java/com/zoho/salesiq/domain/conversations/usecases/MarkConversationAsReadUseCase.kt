/*
 * Forwards a mark-as-read request for one conversation in a portal to the injected conversations
 * repository and returns its SiqResult carrying a JsonObject unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class MarkConversationAsReadUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
        /**
         * As a suspend operator, the instance is called like a function, useCase(portal, id), from
         * a coroutine.
         */
        suspend operator fun invoke(portal: Portal, conversationId: Long): SiqResult<JsonObject> {
            return conversationsRepository.markConversationAsRead(portal, conversationId)
        }

}
