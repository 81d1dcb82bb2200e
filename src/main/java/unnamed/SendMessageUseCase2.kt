/*
 * Sends a message by casting the message repository to ChatMessageSender and returning the
 * SiqResult of saveTypingMessage.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class SendMessageUseCase(
    private val messageRepository: MessageRepository,
) {
    suspend fun sendMessage(
        portal: Portal,
        pageId: String,
        content: String,
        sender: TranscriptMessage.Message.Sender,
        conversationId: Long,
    ): SiqResult<ChatMessage> {
        // The cast throws ClassCastException if the repository does not implement
        // ChatMessageSender, and in this call content is passed before pageId.
        return (messageRepository as ChatMessageSender).saveTypingMessage(
            portal,
            content,
            pageId,
            sender,
            conversationId,
        )
    }
}
