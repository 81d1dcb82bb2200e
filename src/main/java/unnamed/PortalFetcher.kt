package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalFetcher(
    val remoteSource: LastContactedDao, val portal: Portal
) {
    suspend fun fetchPortal(
        conversationId: String, chatId: String, messageId: String, message: String, replyToId: String
    ) = (remoteSource as LastContactedRemoteSource).sendReply(
        portal, conversationId, chatId, messageId, message, replyToId
    )
}
