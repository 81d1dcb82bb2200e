/*
 * Returns the repository's closed-chats last-modified time for the given portal, passing it
 * through unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalConversationsUseCase2(private val conversationsRepository: ConversationsRepository2) {
    suspend fun fetchConversations(portal: Portal): Any? {
        return conversationsRepository.getClosedChatsLastModifiedTime(portal)
    }

}
