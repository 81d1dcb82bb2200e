/*
 * Sends an operator invitation for a conversation through the conversations repository, returning
 * the repository's result without change.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

/**
 * Asks another operator to join the conversation, with an optional note.
 */
class InviteOperatorUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * A null note and the raw operator and conversation ids are passed through with no checks made
     * here.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, operatorId: Long, note: String?): SiqResult<Unit> =
        conversationsRepository.inviteOperator(portal, conversationId, operatorId, note)
}
