package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Use case for conversation-related operations.
 */
class ConversationUseCase(
    val conversationsRepository: ConversationsRepository
) {

    /**
     * Forwards the request to the conversations repository and returns its result.
     */
    suspend fun getConversationHistory(
        portalInfo: Portal,
        chatId: Long,
        sessionId: Long,
        conversationId: Long?,
        key: String
    ) =
        conversationsRepository.getConversationHistory(portalInfo, chatId, sessionId, conversationId,
            key
        )

}
