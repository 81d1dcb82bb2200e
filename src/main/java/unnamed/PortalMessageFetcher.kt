/*
 * Gets a portal's last message time by casting the repository to ChatMessageSender, which throws
 * if it is another type.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

internal class PortalMessageFetcher(
    private val messageRepository: MessageRepository2
) {
    suspend fun loadMessages(portal: Portal, s: String) =
        (messageRepository as ChatMessageSender).getLastMessageTime(portal, s)
}
