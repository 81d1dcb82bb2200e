/*
 * Attaches a note to a message in a conversation by forwarding all four arguments to the
 * repository's addNote.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class AddNotesUseCase @Inject constructor(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Returns the repository's result as is, with no extra handling here.
     */
    suspend operator fun invoke(portal: Portal, conversationId: Long, messageId: String, note: String): SiqResult<Unit> = conversationsRepository.addNote(portal,conversationId,messageId, note)
}
