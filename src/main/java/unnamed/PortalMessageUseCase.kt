/*
 * Forwards message sends to MessageRepository2, with one path for plain messages between emails
 * and one for typed messages tied to a live id, returning each repository result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.MessageType

class PortalMessageUseCase(
    val messageRepository: MessageRepository2
) {
    /**
     * Arguments, nulls included, pass through in the same order, and the return type is inferred
     * from sendMessage.
     */
    suspend fun postMessage(
        portal: Portal?,
        messageText: String?,
        senderEmail: String?,
        receiverEmail: String?,
        userId: Long?,
        txnId: String?,
        options: SendOptions?
    ) = messageRepository.sendMessage(
        portal,
        messageText,
        senderEmail,
        receiverEmail,
        userId,
        txnId,
        options
    )

    suspend fun postTypedMessage(
        portal: Portal?,
        messageText: String?,
        messageType: MessageType?,
        siqLiveId: String?,
        options: SendOptions?
    ) = messageRepository.sendTypedMessage(
        portal,
        messageText,
        messageType,
        siqLiveId,
        options
    )
}
