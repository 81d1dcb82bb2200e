package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.Summary

class ConversationSummaryUseCase(val conversationsRepository: ConversationsRepository) {
    /**
     * Stores [summary] on the thread [threadIndex] of the conversation [chatId] and returns the
     * repository's result. [threadId] names the same thread on the server and is not needed here.
     */
    suspend fun updateSummary(
        portal: Portal?,
        threadIndex: Int,
        threadId: String,
        chatId: Long,
        summary: Summary
    ) = conversationsRepository.updateConversationThreadSummary(portal, threadIndex, chatId, summary)
}
