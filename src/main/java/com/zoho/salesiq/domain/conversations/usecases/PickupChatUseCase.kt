/*
 * Passes a conversation id and an operator id for a portal straight to the repository's pickupChat
 * and returns its SiqResult<Unit> untouched, with no checks here.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class PickupChatUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Both ids are Long, so passing conversationId and operatorId in the wrong order would still
     * compile.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, operatorId: Long): SiqResult<Unit> {
        return conversationsRepository.pickupChat(portal, conversationId, operatorId)
    }
}
