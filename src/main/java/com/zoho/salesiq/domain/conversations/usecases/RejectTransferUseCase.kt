/*
 * Hands a transfer rejection for one conversation and operator in a portal to the conversations
 * repository and returns its SiqResult<Unit> as given.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class RejectTransferUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * Both ids are Long, so the compiler cannot catch them passed in swapped order.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, operatorId: Long): SiqResult<Unit> {
        return conversationsRepository.rejectTransfer(portal, conversationId, operatorId)
    }
}
