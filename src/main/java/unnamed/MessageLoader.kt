/*
 * Forwards a chat's message-loading parameters unchanged to the repository's fetchAndStoreMessage
 * and returns its SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class MessageLoader(val messageRepository: MessageRepository) {
    suspend fun loadMessages(
        rawPortal: Portal?,
        chatId: Long,
        mode: String?,
        timeReference: String?,
        newMessage: Boolean,
        extra: String?
    ): SiqResult<*> {
        return messageRepository.fetchAndStoreMessage(rawPortal, chatId, mode, timeReference, newMessage, extra)
    }
}
