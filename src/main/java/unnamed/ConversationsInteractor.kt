/*
 * loadConversations passes portal, orgId and portalId straight to the repository's markScreenSeen
 * and returns whatever that suspend call returns.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsInteractor(
    private val conversationsRepository: ConversationsRepository
) {
    suspend fun loadConversations(portal: Portal, orgId: Long, portalId: Int) =
        conversationsRepository.markScreenSeen(portal, orgId, portalId)
}
