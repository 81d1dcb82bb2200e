/*
 * When run, fetches the current portal and passes it to summaryUpdater.updateSummary. The call
 * also gets null as its second argument, the thread and conversation ids, and a Summary built from
 * the text and state.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState

class SaveSummaryContinuation(
    private val outer: ConversationsHelper,
    private val threadId: String,
    private val conversationId: Long,
    private val summary: String,
    private val state: SummaryState
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val portal: Portal = AppUtils.getCurrentPortal()
        outer.summaryUpdater.updateSummary(
            portal,
            null,
            threadId,
            conversationId,
            Summary(summary, state)
        )
    }
}
