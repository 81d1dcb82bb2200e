package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationThreadsUseCase(
    val conversationsRepository: ConversationRepository2,
) {
    suspend fun getConversationThreads(portal: Portal, conversationId: Long): SiqResult<Any> {
        // Throws ClassCastException if the repository is not ConversationsRepositoryImpl.
        val repository = conversationsRepository as ConversationsRepositoryImpl
        val conversationStore = repository.conversationStore
        val soid = portal.soid
        // Threads are read for this portal's soid and this conversation only.
        val conversationThreads = conversationStore.conversationsDao.getConversationThreads(soid, conversationId)
        // Always returns a successful SiqResult; the DAO result and the repository go to
        // ConversationThreadsFlow.
        return SiqResult(ConversationThreadsFlow(conversationThreads, repository, 0))
    }
}
