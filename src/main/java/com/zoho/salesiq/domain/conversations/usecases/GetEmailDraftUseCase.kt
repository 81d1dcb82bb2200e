/*
 * Exposes the conversations repository's email-draft lookup for one conversation in a portal as a
 * single injectable call with no logic of its own.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

class GetEmailDraftUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Returns the repository's SiqResult untouched; its String payload is non-null, unlike the
     * message-draft use case.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
    ): SiqResult<String> = conversationsRepository.getEmailDraft(portal, conversationId)
}
