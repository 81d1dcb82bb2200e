/*
 * Fetches a page of conversations for a portal from the operator repository, passing every filter
 * argument through unchanged, nulls included, and then writes each returned conversation into
 * local storage through upsertUserChat, keyed by the portal's soid. A successful fetch returns a
 * unit success even when the list is null or empty, in which case nothing is written. A failed
 * fetch writes nothing and is turned into a failure result by CommonHelpers.unwrapFailure.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class FetchConversationsSuspendLambda(
    private val repository: ConversationRepository,
    private val portal: Portal,
    private val index: Int?,
    private val limit: Int?,
    private val fromTime: Long?,
    private val toTime: Long?,
    private val operatorId: Long?,
    private val unreadOnly: Boolean?,
    private val sync: Boolean,
) {

    suspend operator fun invoke(scope: TaskScope): SiqResult<Unit> {
        val result = repository.operatorRepository.fetchConversationList(
            portal.screenName,
            index,
            limit,
            fromTime,
            toTime,
            operatorId,
            unreadOnly,
            sync,
        )
        if (result.isSuccess) {
            val conversations = result.getOrNull()
            // Conversations are written one at a time in list order, each with the app content
            // resolver.
            conversations?.forEach { conversation ->
                repository.upsertUserChat(
                    SalesIQApplication.getAppContentResolver(),
                    portal.soid,
                    conversation,
                )
            }
            return SiqResult.Companion.success(Unit)
        } else {
            return CommonHelpers.unwrapFailure(result, SiqResult.Companion)
        }
    }
}
