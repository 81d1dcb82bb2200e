/*
 * Saves the message draft text for one conversation, forwarding the three arguments in order to
 * updateMessageDraft and returning the repository's SiqResult.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateMessageDraftUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Same shape as the email draft use case but writes through a separate repository method, and
     * a null draft is forwarded unchanged.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        messageDraft: String?
    ): SiqResult<Unit> {
        return conversationsRepository.updateMessageDraft(
            portal,
            conversationId,
            messageDraft
        )
    }
}
