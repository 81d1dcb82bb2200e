/*
 * Asks the repository to reopen a channel's conversation in a portal and returns its SiqResult
 * with a nullable Long.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class MessagesUseCase (
    val messageRepository: MessageRepository2
) {
    suspend fun loadMessage(portal: Portal, channelId: Long): SiqResult<Long?> {
        return messageRepository.reopenChannelConversation(portal, channelId)
    }
}
