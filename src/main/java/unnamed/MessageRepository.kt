package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class MessageRepository(val conversationsRepository: ConversationsRepository) {

    /**
     * Stores the message as the conversation's last message info, which carries its time.
     */
    suspend fun updateLastMessageTime(portal: Portal, conversationId: Long, message: TranscriptMessage.Message) =
        (conversationsRepository as ConversationsRepository2).updateLastMessageInfo(portal, conversationId, message)

}
