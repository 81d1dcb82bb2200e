/*
 * Passes the portal, conversation id and visibility flag to the repository's
 * updateTranscriptVisibility and returns that suspend call's result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationFetcher(val conversationsRepository: ConversationsRepository2) {
    suspend fun fetchConversations(
        portal: Portal,
        conversationId: Long,
        visibility: Boolean,
    ) = conversationsRepository.updateTranscriptVisibility(
        portal,
        conversationId,
        visibility
    )
}
