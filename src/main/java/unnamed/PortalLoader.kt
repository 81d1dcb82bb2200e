/*
 * Pass-through that forwards the portal and conversation threads to the store's background chat
 * fetch and returns its result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalLoader(private val repository: AgentStore) {
    suspend fun loadPortal(
        appDetails: Portal,
        conversationThreads: List<ConversationThread>
    ): SiqResult {
        return repository.fetchChatsInBackground(appDetails, conversationThreads)
    }
}
