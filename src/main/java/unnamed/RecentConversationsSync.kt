/*
 * Pulls recent conversations for one portal and conversation from the remote source, converts each
 * response into an entity and inserts them all through the conversations DAO in one call.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import kotlinx.coroutines.CoroutineScope

class RecentConversationsSync(private val repository: ConversationRepository2,
                              private val portal: Portal,
                              private val conversationId: Long,
                              private val limit: Int?) {
    suspend operator fun invoke(scope: CoroutineScope): SiqResult<Int> {
        val result = repository.remoteSource.fetchRecentConversations(portal.screenName, conversationId, limit)
        return when {
            result.isSuccess -> {
                val conversations = result.getOrNull()!!
                // fetchAllInfo is true only when the DAO reports true for this portal and
                // conversation id; false or null both give false.
                val conversationEntities = conversations.map { response ->
                    ConversationMapper.toEntity(
                        remote = response,
                        portal = portal,
                        gson = repository.gson,
                        fetchAllInfo = repository.conversationStore.conversationsDao.getConversationShowInList(portal.soid, response.id) == true
                    )
                }
                repository.conversationStore.conversationsDao.insertRecentConversations(conversationEntities)

                // The count is the number of responses fetched, e.g. three responses give
                // success(3).
                SiqResult.success(conversations.size)
            }

            result.isFailure -> SiqResult.failure(result.errorOrNull()!!)
            else -> {
                // A result that is neither success nor failure reports zero.
                SiqResult.success(0)
            }
        }
    }
}
