/*
 * Removes a participant from a conversation by forwarding the portal, conversation ID and user ID
 * to the repository, returning its SiqResult as is.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class DeleteParticipantUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository,
) {
    /**
     * The nullable portal and userId pass through unchecked.
     */
    suspend operator fun invoke(portal: Portal?, conversationId: Long, userId: String?): SiqResult<Unit> =
        conversationsRepository.deleteParticipant(portal, conversationId, userId)
}
