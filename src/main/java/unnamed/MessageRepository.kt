package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class MessageRepository(val conversationsRepository: ConversationsRepository) {

    /**
     * Works only when conversationsRepository is a ConversationsRepository2; any other
     * implementation throws ClassCastException.
     */
    suspend fun updateLastMessageTime(portal: Portal, conversationId: Long, message: TranscriptMessage.Message) =
        (conversationsRepository as ConversationsRepository2).updateLastMessageTime(portal, conversationId, message)

}
