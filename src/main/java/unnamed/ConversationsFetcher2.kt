/*
 * Forwards a conversation load for a portal and rId straight to the injected repository, adding
 * nothing.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsFetcher2(val conversationsRepository: IConversationsRepository2) {

    suspend fun loadConversations(portal: Portal, rId: String) =
        conversationsRepository.loadConversations(portal, rId)
}
