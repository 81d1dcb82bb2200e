/*
 * Looks up one conversation by portal and uvid in the local database and returns it as a
 * successful result wrapped in a MappedFlow.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationByUvidFetcher(
    private val conversationsRepository: ConversationsRepository
) {
    suspend fun fetchConversation(portal: Portal, uvid: String): SiqResult<RefCountFlow<Conversation?>> {
        // Reaches the local DAO through the concrete repository type, so any other
        // ConversationsRepository fails at this cast with a ClassCastException.
        val repository = conversationsRepository as ConversationsRepositoryImpl
        val localSource = repository.localSource
        val conversationByUvid = localSource.conversationDao.getConversationByUvid(portal.soid, uvid)
        // A missing row appears as a null value inside the flow, not as a failed result.
        return SiqResult.success(MappedFlow(conversationByUvid, repository, 2))
    }
}
