/*
 * Reads one conversation by the portal's soid and the conversation id straight from the
 * repository's local DAO, then wraps it with the repository in a successful SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationByIdFetcher(val conversationsRepository: ConversationsRepository2) {

    suspend fun fetchConversation(portal: Portal, conversationId: Long) = run {
        // Throws ClassCastException for any ConversationsRepository2 that is not
        // ConversationsRepositoryImpl.
        val repository = conversationsRepository as ConversationsRepositoryImpl
        val conversationById = repository.localDataSource.conversationsDao.getConversationById(portal.soid, conversationId)
        SiqResult.success(ConversationResultProvider(conversationById, repository, 1))
    }

}
