package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

/**
 * Whether a conversation with this chat id is already stored for the portal.
 */
class CheckIfChatIdExistsUseCase @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
) {
    suspend fun checkIfChatIdExists(portal: Portal?, chatId: String): SiqResult<Boolean> =
        conversationsRepository.checkIfChatIdExists(portal, chatId)
}
