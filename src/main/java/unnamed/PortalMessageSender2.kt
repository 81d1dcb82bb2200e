/*
 * Passes a portal chat message and its form-message flag to MessageRepository2.sendMessage, then
 * returns that call's SiqResult unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalMessageSender(private val messageRepository: MessageRepository2) {
    suspend fun sendMessage(
        portal: Portal,
        chatId: Long,
        message: String,
        isFormMessage: Boolean
    ): SiqResult<Unit> {
        return messageRepository.sendMessage(portal, chatId, message, isFormMessage)
    }
}
