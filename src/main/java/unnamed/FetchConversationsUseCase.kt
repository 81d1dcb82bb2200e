/*
 * fetchConversations calls the repository's deleteConversation with the given portal and id and
 * returns that call's result.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal

class FetchConversationsUseCase(val conversationsRepository: ConversationsRepository) {
    suspend fun fetchConversations(portal: Portal, id: Long) = conversationsRepository.deleteConversation(portal, id)
}
