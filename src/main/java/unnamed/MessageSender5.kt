/*
 * Forwards an incoming transcript message, with its chat, session, status and type, unchanged to
 * the repository's processIncomingMessage.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class MessageSender5(val messageRepository: MessageRepository2) {
    /**
     * The cast throws ClassCastException unless the repository is a ChatMessageSender.
     */
    suspend fun sendMessage(
        portal: Portal,
        message: TranscriptMessage.Message,
        chatId: String,
        sessionId: String,
        status: MessageStatus,
        type: MessageType
    ) = (messageRepository as ChatMessageSender).processIncomingMessage(
        portal,
        message,
        chatId,
        sessionId,
        status,
        type
    )
}
