package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * The chat store the portal use cases work on (ConversationRepository): background chat fetches,
 * pending message hand-off, attachment sync and single chat details.
 */
interface AgentStore {
    suspend fun fetchChatsInBackground(portal: Portal, chids: List<String>?): SiqResult<Unit>

    suspend fun sendPendingMessages(portal: Portal, portalKey: Long, pendingMessages: List<String>): SiqResult<Unit>

    suspend fun syncChatMessages(
        portalSoid: Long,
        operatorId: Long,
        portal: Portal,
        chatId: String,
        fileAddress: String?,
        fileExtension: String?,
        attachmentConversationId: String?
    ): SiqResult<Unit>

    suspend fun fetchChatDetails(portal: Portal, chatId: String, title: String?, profileUrl: String?): SiqResult<Unit>
}
