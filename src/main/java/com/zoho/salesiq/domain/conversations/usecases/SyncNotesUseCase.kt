/*
 * Exposes the repository's note sync for one conversation as an injectable use case that callers
 * invoke like a function.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class SyncNotesUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Passes portal and conversationId straight through and returns the repository's result
     * unchanged.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long
    ): SiqResult<Unit> {
        return conversationsRepository.syncNotes(portal, conversationId)
    }
}
