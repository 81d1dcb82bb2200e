/*
 * Accepts a conversation transfer through one injectable use case that callers invoke like a
 * function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class AcceptTransferUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Passes all three arguments straight through and returns the repository's SiqResult
     * unchanged.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, operatorId: Long): SiqResult<Unit> = conversationsRepository.acceptTransfer(portal, conversationId, operatorId)
}
