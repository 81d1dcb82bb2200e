package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationsFetcher4(
    private val conversationsRepository: ConversationsRepository
) {

    /**
     * Reassigns the conversation to the department and, when given, the operator; the arguments
     * go to the repository unchanged.
     */
    suspend fun fetchConversations(
        portal: Portal?,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
    ): SiqResult<Unit> = conversationsRepository.reassignConversation(portal, conversationId, departmentId, operatorId)
}
