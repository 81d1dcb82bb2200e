/*
 * Fetches conversations from the given offset for the selected portal by delegating to the
 * repository.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalConversationsFetcher(val conversationsRepository: ConversationsRepository2) {

    suspend fun fetchConversations(offset: Long, selectedPortal: Portal?, appJumpId: String?): SiqResult<*> {
        // The repository is cast to ConversationRepository2, so any other implementation throws
        // ClassCastException here.
        return (conversationsRepository as ConversationRepository2).getConversations(offset, selectedPortal, appJumpId)
    }
}
