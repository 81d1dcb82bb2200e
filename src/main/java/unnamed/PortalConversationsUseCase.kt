/*
 * Loads a portal's conversation participants for an id by passing the call to the repository.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalConversationsUseCase(val conversationsRepository: ConversationsRepository) {
    suspend fun loadConversations(portal: Portal, id: Long): SiqResult<*> {
        // Throws ClassCastException if the injected repository is not a ConversationRepository2.
        return (conversationsRepository as ConversationRepository2).fetchParticipants(portal, id)
    }

}
