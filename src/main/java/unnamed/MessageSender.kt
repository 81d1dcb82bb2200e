/*
 * Though named sendMessage, the call casts the repository to ChatMessageSender, throwing if it is
 * another type, and deletes the chat's messages of the given type.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.MessageType

class MessageSender(
    @JvmField val messageRepository: MessageRepository2
) {
    suspend fun sendMessage(portal: Portal?, chatId: String?, messageType: MessageType?): SiqResult<*> {
        return (messageRepository as ChatMessageSender).deleteMessagesOfType(portal, chatId, messageType)
    }
}
