/*
 * Sends a conversation note by casting the repository to MessageRepositoryImpl and passing every
 * argument to its updateMessageStatus, returning that result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationNoteSender(val messageRepository: MessageRepository2) {
    suspend fun sendNote(conversationId: Long, portal: Portal, timestamp: String?, message: String, chid: String?, items: String?): SiqResult<*> {
        // Throws ClassCastException if any other MessageRepository2 is supplied.
        return (messageRepository as MessageRepositoryImpl).updateMessageStatus(conversationId, portal, timestamp, message, chid, items)
    }
}
