package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches active chats, turning any thrown error other than cancellation into an UnknownError failure
 */
internal suspend fun ConversationRepository.fetchSingleChat(
    portal: Portal,
    limit: Int?,
    userWmsId: String?,
    userId: Long?,
    includeTransferDetails: Boolean,
    includes: String?,
    sortBy: String?
): SiqResult<ChatFetchOutcome> {
    return try {
        // The status is fixed to ACTIVE; between the two parallel callers only
        // includeTransferDetails differs.
        syncConversations(
            portal,
            limit,
            0,
            null,
            null,
            ConversationsFragment.ChatStatus.ACTIVE,
            userWmsId,
            userId,
            includeTransferDetails,
            includes,
            sortBy,
            false
        )
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        // Any other Throwable becomes an UnknownError failure that carries the
        // thrown exception; cancellation propagates.
        SiqResult.failure(
            SiqError(
                SiqError.Type.UnknownError,
                ex
            )
        )
    }
}
