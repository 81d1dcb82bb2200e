/*
 * Forwards a message update to the repository's sendMessage, first swapping in a temporary client
 * id when one is given.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

/**
 * Arguments are not forwarded in declared order: sendMessage receives delay, extId, then teamId. A
 * copy carries the tempId, so the caller's message object keeps its old client id.
 */
class MessageUpdater(private val messageRepository: MessageRepository) {

    /**
     * A non-null tempId replaces the message's client id before sending. Whatever sendMessage returns is
     * passed through unchanged.
     */
    suspend fun updateMessage(
        portal: Portal,
        conversationId: Long,
        messageToUpdate: TranscriptMessage.Message,
        action: Int,
        userId: Long?,
        teamId: String,
        delay: Long? = null,
        extId: String,
        updatedText: String? = null,
        isManualSync: Boolean = false,
        tempId: String? = null,
        isPersistentConversation: Boolean = false
    ) = messageRepository.sendMessage(
        portal,
        conversationId,
        tempId?.let { messageToUpdate.copy(clientMessageId = it) } ?: messageToUpdate,
        action,
        userId,
        delay,
        extId,
        teamId,
        updatedText,
        isManualSync,
        isPersistentConversation
    )
}
