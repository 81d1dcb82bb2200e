/*
 * Starts a chunked message sync for one conversation through the repository and returns
 * SiqResult<Unit>, so callers learn the outcome but receive no messages from this call.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class GetMessagesAsChunkUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        chatId: String,
        messageUId: String
    ) : SiqResult<Unit> {
        // This overload anchors the chunk at a message uid, and Kotlin selects it because the last
        // argument is a String.
        return messageRepository.syncMessagesAsChunk(
            portal, conversationId, chatId, messageUId
        )
    }

    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        chatId: String,
        fromTime: Long
    ) : SiqResult<Unit> {
        // This overload anchors the chunk at a timestamp, and Kotlin selects it because the last
        // argument is a Long.
        return messageRepository.syncMessagesAsChunk(
            portal, conversationId, chatId, fromTime
        )
    }
}
