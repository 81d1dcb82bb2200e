/*
 * Starts two active-chat syncs concurrently on the IO dispatcher, one with transfer details and
 * one without, and waits for both. Every conversation id returned by the successful syncs is
 * passed to deleteOpenConversationsExcept, and the larger count is reported with its hasMore flag.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches active chats with and without transfer details in parallel and returns
 * the larger count, or the first request's error when both fail.
 */
private suspend fun ConversationRepository.fetchChatCounts(
    scope: CoroutineScope,
    portal: Portal,
    limit: Int?,
    userWmsId: String?,
    userId: Long?,
    includes: String?,
    sortBy: String?
): SiqResult<Pair<Int, Boolean>> {

    val fetchDefs = listOf(true, false).map { bool ->
        scope.async(Dispatchers.IO) {
            fetchSingleChat(portal, limit, userWmsId, userId, bool, includes, sortBy)
        }
    }

    val results = fetchDefs.awaitAll()
    val outcomes = results
        .mapNotNull { it.getOrNull() }

    if (outcomes.isNotEmpty()) {
        // The set drops ids that both syncs returned and keeps the transfer-details sync's ids
        // first.
        val retainedIds = outcomes.flatMapTo(LinkedHashSet()) { it.conversationIds }
        deleteOpenConversationsExcept(portal, retainedIds)
    }

    // On equal counts maxByOrNull keeps the first result, so the transfer-details sync wins.
    val best = outcomes.maxByOrNull { it.count }
    return best?.let { SiqResult.success(Pair(it.count, it.hasMore)) }
        ?: SiqResult.failure(results.first().errorOrNull()!!)
}
