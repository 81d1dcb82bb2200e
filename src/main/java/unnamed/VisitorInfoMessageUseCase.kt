/*
 * Forwards a chat's visitor info header to the message repository, cast to ChatMessageSender, and
 * returns that call's result as is.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class VisitorInfoMessageUseCase(
    val messageRepository: MessageRepository2
) {
    suspend fun sendVisitorInfo(
        portal: Portal,
        chatId: String,
        header: TranscriptMessage.VisitorInfoHeader,
        extra: String
    ): SiqResult<Unit> {
        return (messageRepository as ChatMessageSender).updateVisitorInfo(portal, chatId, header)
    }
}
