/*
 * Fetches a portal's conversations from the repository, passing "updated_time" as the last
 * argument. Whether direct calls are included depends on a global setting.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class UpdatedConversationsFetcher(private val conversationsRepository: ConversationScope) {
    suspend operator fun invoke(
        portal: Portal,
        limit: Int?,
        since: Long?,
        chatStatus: String
    ): SiqResult<List<ConversationsDTO>> {
        // When direct calls are disabled, an empty string is sent in place of the direct-calls
        // flag.
        val directCalls = if (Utils.isDirectCallEnabled()) "direct_calls" else ""
        return conversationsRepository.getConversations(portal, limit, chatStatus, since, directCalls, "updated_time")
    }
}
