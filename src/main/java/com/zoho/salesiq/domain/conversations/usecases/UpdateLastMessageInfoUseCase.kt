/*
 * Updates a conversation's last-message info from one transcript message, handing portal, id and
 * message to the repository in one call and returning its SiqResult as built.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import javax.inject.Inject

class UpdateLastMessageInfoUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * The message is nullable and reaches the repository as given.
     */
    suspend operator fun invoke(
        portal: Portal?,
        conversationId: Long,
        message: TranscriptMessage.Message?
    ): SiqResult<Unit> {
        return conversationsRepository.updateLastMessageInfo(portal, conversationId, message)
    }
}
