/*
 * Exposes the conversations repository's message-draft lookup for one conversation as a single
 * injectable call that adds no logic.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository

import javax.inject.Inject

class GetMessageDraftUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * The String? payload means a successful result can still carry no draft.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
    ): SiqResult<String?> = conversationsRepository.getMessageDraft(portal, conversationId)
}
