package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.Summary

class ConversationSummaryUseCase(val conversationsRepository: ConversationsRepository) {
    /**
     * Passes every argument to the repository unchanged and returns its result.
     */
    suspend fun updateSummary(
        portal: Portal,
        endedBy: Int?,
        summaryText: String,
        endTime: Long,
        summary: Summary
    ) = conversationsRepository.updateConversationSummary(portal, endedBy, summaryText, endTime, summary)
}
