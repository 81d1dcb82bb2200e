/*
 * Updates the status of one stored message by forwarding to the repository, which performs the
 * whole change.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.MessageStatus

class UpdateMessageStatusUseCase(
    val messageRepository: MessageRepository
) {

    /**
     * `messageId` is passed as the repository's `cuid`; the result type is whatever
     * `updateMessage` returns.
     */
    suspend fun updateStatus(
        portal: Portal,
        sessionId: String,
        messageId: String,
        localId: String,
        status: MessageStatus
    ) = messageRepository.updateMessage(
            portal = portal,
            sessionId = sessionId,
            cuid = messageId,
            localId = localId,
            status = status
        )

}
