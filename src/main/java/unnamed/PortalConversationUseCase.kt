package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalConversationUseCase(
    private val conversationsRepository: ConversationsRepository,
) {
    suspend fun fetchConversation(
        portal: Portal,
        conversationId: Long,
        chatId: Long,
    ): SiqResult<ChattingData> {
        // The repository must also be a ConversationRepository, or this cast throws
        // ClassCastException.
        return (conversationsRepository as ConversationRepository).syncAndReturnConversation(
            portal,
            conversationId,
            chatId,
        )
    }
}
