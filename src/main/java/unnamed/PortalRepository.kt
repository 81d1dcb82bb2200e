/*
 * Forwards progress and percent for a portal's chat message to updateMessageProgress unchanged and
 * returns that call's result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalRepository(val messageRepository: MessageRepository2) {
    suspend fun fetchPortal(
        portal: Portal?,
        chatId: String?,
        messageId: String?,
        progress: Long?,
        percent: Int?
    ) = messageRepository.updateMessageProgress(portal, chatId, messageId, progress, percent)
}
