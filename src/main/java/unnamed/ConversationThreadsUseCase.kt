package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import kotlinx.coroutines.flow.Flow

class ConversationThreadsUseCase(
    val conversationsRepository: ConversationsRepository,
) {
    /**
     * Threads are read for this portal's soid and this conversation only. Always returns a
     * successful SiqResult; the flow emits the stored threads as they change.
     */
    suspend fun getConversationThreads(portal: Portal?, conversationId: Long): SiqResult<Flow<List<ConversationThread>>> =
        conversationsRepository.getConversationThreads(portal, conversationId)
}
