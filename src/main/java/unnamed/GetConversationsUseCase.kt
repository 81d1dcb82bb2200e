/*
 * Use case that passes a portal, chat id and conversation id to the conversations repository.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class GetConversationsUseCase(val conversationsRepository: ConversationsRepository) {

    /**
     * Forwards to updateConversationStatus with the same three arguments and returns its SiqResult
     * unchanged.
     */
    suspend fun getConversations(portal: Portal, chatId: String, conversationId: String): SiqResult<*> {
        return conversationsRepository.updateConversationStatus(portal, chatId, conversationId)
    }
}
