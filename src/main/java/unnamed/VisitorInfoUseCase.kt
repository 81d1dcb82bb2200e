/*
 * sendVisitorInfo passes the portal, chat id, header and id to the repository's saveVisitorInfo
 * and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class VisitorInfoUseCase(val messageRepository: MessageRepository2) {
    suspend fun sendVisitorInfo(portal: Portal, chatId: String, header: TranscriptMessage.VisitorInfoHeader?, text: String?, id: Long?) = messageRepository.saveVisitorInfo(portal, chatId, header, id)
}
