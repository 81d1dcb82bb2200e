/*
 * Exposes the repository's single-conversation sync as an injectable use case that callers invoke
 * like a function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncSingleConversationUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Returns the repository's SiqResult<String> unchanged, and this layer neither reads nor
     * checks the string.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long
    ): SiqResult<String> {
        return conversationsRepository.syncSingleConversation(portal, conversationId)
    }
}
