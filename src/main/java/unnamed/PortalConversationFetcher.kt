/*
 * Passes the portal and department id straight to fetchConversationStatus and returns its result,
 * adding no logic.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalConversationFetcher(
    private val conversationsRepository: ConversationsRepository,
) {

    suspend fun fetchConversations(portal: Portal, deptId: Long) = conversationsRepository.fetchConversationStatus(portal, deptId)
}
