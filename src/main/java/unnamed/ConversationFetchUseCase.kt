/*
 * Passes the portal and both ids straight to the repository's updateConversationTransfer and
 * returns its result, adding no logic.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal

class ConversationFetchUseCase(val conversationsRepository: ConversationsRepository) {
    suspend fun fetchConversations(
        portal: Portal,
        matchId: Long,
        portalArmId: Long
    ) = conversationsRepository.updateConversationTransfer(portal, matchId, portalArmId)
}
