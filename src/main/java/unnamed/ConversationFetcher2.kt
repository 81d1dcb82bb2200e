/*
 * Passes the portal and limit to fetchConversations after casting the repository to
 * ConversationRepository2; any other implementation throws ClassCastException.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationFetcher2(val conversationsRepository: ConversationsRepository2) {

    suspend fun fetchConversations(
        portal: Portal,
        limit: Long
    ) = (conversationsRepository as ConversationRepository2).fetchConversations(
        portal,
        limit
    )
}
