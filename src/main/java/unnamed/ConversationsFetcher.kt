/*
 * Fetches a page of conversations for a portal. It derives a call-type tag from app settings and a
 * sort field from the status filter, then passes every argument through to the repository and
 * returns its result as is.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

class ConversationsFetcher(
    val conversationsRepository: ConversationRepository2
) {

    suspend fun fetchConversations(
        portal: Portal,
        offsetValue: Int?,
        offsetLimit: Int? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        filter: ConversationsFragment.ChatStatus?,
        query: String? = null,
        startId: Long? = null,
    ): SiqResult<*> {
        // This is an empty string when direct calls are off.
        val calledType = if (AppUtils.isDirectCallEnabled()) "direct_calls" else ""
        // A null filter gives key -1, so ordering falls back to "updated_time". Only switch-map
        // values 1 or 2 select "in_time".
        val key = if (filter != null) {
            bxe.`$SwitchMap$com$zoho$salesiq$presentation$conversations$fragments$ConversationsFragment$ChatStatus`[filter.ordinal]
        } else -1

        val orderBy = if (key == 1 || key == 2) "in_time" else "updated_time"
        val response= conversationsRepository.fetchConversations(
            portal = portal,
            offsetValue = offsetValue,
            offsetLimit = offsetLimit,
            startTime = startTime,
            endTime = endTime,
            filter = filter,
            query = query,
            startId = startId,
            calledType = calledType,
            orderBy = orderBy
        )
        return  response
    }
}
