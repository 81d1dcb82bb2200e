package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

/**
 * Removes the stored conversation of a chat id from the portal's local data.
 */
class DeleteConversationByChatIdUseCase @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
) {
    suspend fun deleteConversationByChatId(portal: Portal?, chatId: String): SiqResult<Unit> =
        conversationsRepository.deleteConversationByChatId(portal, chatId)
}
