/*
 * Exposes the repository's single-message sync as an injectable class that callers invoke like a
 * function. It passes the call straight through and returns whatever SiqResult the repository
 * yields.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that syncs a single message of a conversation.
 */
class SyncSingleMessageUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * Both messageUid and the returned message may be null and are passed through as they are. The
     * repository alone decides what the unmask and updateInDb flags mean.
     */
    suspend operator fun invoke(
        portal: Portal,
        conversationId: Long,
        chatId: String,
        messageUid: String?,
        unmask: Boolean,
        updateInDb: Boolean,
        currentUserId: String
    ): SiqResult<TranscriptMessage.Message?> =
        messageRepository.syncSingleMessage(
            portal,
            conversationId,
            chatId,
            messageUid,
            unmask,
            updateInDb,
            currentUserId
        )
}
