package unnamed

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class UpdatedConversationsFetcher(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Syncs the first page of the user's waiting and connected conversations, with their transfer
     * details. [lastModifiedTime] carries the user id the caller passes and [mVID] the user's WMS id.
     */
    suspend fun fetchUpdatedConversations(
        portal: Portal?,
        limit: Int?,
        lastModifiedTime: Long?,
        mVID: String?
    ): SiqResult<Pair<Int, Boolean>?> =
        conversationsRepository.syncConversations(portal, limit, 0, null, null, "waiting,connected", mVID, lastModifiedTime, true)
}
