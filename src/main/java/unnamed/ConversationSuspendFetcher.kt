/*
 * Forwards to the concrete repository's translation status fetch for a portal and conversation, so
 * it needs ConversationsRepositoryImpl.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationSuspendFetcher(val conversationsRepository: ConversationsRepository2) {

    suspend fun fetchConversation(portal: Portal, conversationId: Long) =
        (conversationsRepository as ConversationsRepositoryImpl).fetchTranslationStatus(portal, conversationId)

}
