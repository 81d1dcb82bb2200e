/*
 * Passes a portal plus optional search string and query straight to the repository's search fetch,
 * returning its page result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationsUseCase4 (
    val conversationsRepository: ConversationsRepository2
) {
    suspend fun loadConversations(portal: Portal, searchString: String?, searchQuery: String?): SiqResult<ConversationsOfPage2> {
        return conversationsRepository.fetchConversationBySearch(portal, searchString, searchQuery)
    }
}
