/*
 * Use case that delegates a status update to MessageRepository2.updateMessageStatus, passing each
 * argument under the same name and returning its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.MessageStatus

class MessageStatusUpdater(
    private val messageRepository: MessageRepository2
) {
    suspend fun updateMessageStatus(
        chatId: Long,
        portal: Portal,
        status: MessageStatus,
        text: String,
        extra: String
    ) = messageRepository.updateMessageStatus(
        chatId = chatId,
        portal = portal,
        status = status,
        text = text,
        extra = extra
    )
}
