/*
 * Loads a chat by passing portal and chat id to fetchVisitor; the cast throws unless the
 * repository is a ConversationRepository2.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalConversationsUseCase3(private val conversationsRepository: ConversationsRepository2) {
    suspend fun loadConversations(portal: Portal, chatId: Long): SiqResult<*> {
        return (conversationsRepository as ConversationRepository2).fetchVisitor(portal, chatId)
    }
}
