/*
 * Fetches the status of one conversation for a portal by passing both values straight to the
 * repository and returning its SiqResult unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationFetcher3 (
    val conversationsRepository: ConversationsRepository2
) {
    suspend fun fetchConversations(portal: Portal, conversationId: Long): SiqResult<ChatStatusResponse> {
        return conversationsRepository.fetchChatStatus(portal, conversationId)
    }
}
