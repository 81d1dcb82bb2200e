package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class PortalConversationLoader(
    private val conversationsRepository: ConversationsRepository
) {
    suspend fun fetchConversations(
        portal: com.zoho.salesiq.domain.common.entities.Portal,
        startTime: Long,
        endTime: Long
    ): SiqResult<*> {
        // The time range is passed through unchecked, and the repository's result is returned
        // unchanged.
        return conversationsRepository.syncConversation(portal, startTime, endTime)
    }
}
