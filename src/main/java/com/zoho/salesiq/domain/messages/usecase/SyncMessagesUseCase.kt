package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that facilitates syncing messages for a conversation.
 */
class SyncMessagesUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * @param conversationId The ID of the conversation.
     * @param chatIdFromParam Chat ID for the conversation.
     * @param isFromBottom Flag to determine if this sync was initiated from the bottom.
     * @return A Pair of Integer and Boolean in a [SiqResult].
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        chatIdFromParam: String,
        isFromBottom: Boolean
    ): SiqResult<Pair<Int, Boolean>> =
        messageRepository.syncMessages(portal, conversationId, chatIdFromParam, isFromBottom)
}
