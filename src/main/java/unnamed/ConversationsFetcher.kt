package unnamed

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

class ConversationsFetcher(
    val conversationsRepository: BaseConversationsRepository
) {

    /**
     * Syncs one tab's conversations: [phase] is the page index and [offset] the time to sync from.
     * The tab gives the status filter; the monitored tab has none and passes [status], the user id,
     * instead. The result pair is (count fetched, whether more may follow).
     */
    suspend fun fetchConversations(
        portal: Portal?,
        limit: Int?,
        phase: Int? = null,
        offset: Long? = null,
        tab: ConversationsFragment.ChatStatus,
        status: Long? = null,
    ): SiqResult<Pair<Int, Boolean>?> =
        conversationsRepository.syncConversations(
            portal,
            limit,
            phase,
            offset,
            null,
            tab.value.takeIf { it.isNotEmpty() },
            null,
            status,
            null
        )
}
