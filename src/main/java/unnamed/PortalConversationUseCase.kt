/*
 * Fetches a single conversation for a portal by delegating to the conversations repository's
 * sync-and-return call, passing portal, conversation id and chat id unchanged and returning its
 * SiqResult as is.
 */
package unnamed

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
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
    ): SiqResult<Conversation> {
        return conversationsRepository.syncAndReturnConversation(
            portal,
            conversationId,
            chatId,
        )
    }
}
