/*
 * Saves the email draft text for one conversation by forwarding portal, id and draft to the
 * repository and returning its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateEmailDraftUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * A null draft is passed through here rather than rejected.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        emailDraft: String?
    ): SiqResult<Unit> {
        return conversationsRepository.updateEmailDraft(
            portal,
            conversationId,
            emailDraft
        )
    }
}
