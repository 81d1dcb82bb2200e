/*
 * Despite its name, fetchMessages marks messages read by casting the repository to
 * MessageRepositoryImpl and returning its result; any other implementation fails the cast.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class MessageFetcher(
    private val messageRepository: MessageRepository2
) {
    suspend fun fetchMessages(
        chatId: Long,
        portal: Portal,
        lastSeenAt: Long?,
        messageId: String,
    ): SiqResult<*> = (messageRepository as MessageRepositoryImpl).markMessagesRead(chatId, portal, lastSeenAt, messageId)
}
