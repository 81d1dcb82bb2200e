/*
 * Passes a conversation sync for one visitor, starting after lastCid and filtered by searchKey,
 * straight to the repository. The repository must be a ConversationRepository2, or the cast
 * throws.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationsUseCase3(
    private val conversationsRepository: ConversationsRepository2
) {
    suspend fun getConversations(
        visitorId: Long,
        lastCid: Long,
        portal: Portal,
        searchKey: String
    ): SiqResult<Unit> {
        return (conversationsRepository as ConversationRepository2).syncConversation(visitorId, lastCid, portal, searchKey)
    }
}
