/*
 * Sends a conversation list request to the use case for its chat status and returns that use
 * case's SiqResult unchanged. The when is an expression with no else, so the compiler makes it
 * cover every ChatStatus value, and a new status needs a branch here.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsInQueueUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetMissedConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetMonitoredConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetOpenConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus
import kotlinx.coroutines.flow.Flow

/**
 * Used by ConversationsViewModel.getConversations: the stored
 * conversations of one list, read through that list's use case. ALL_CHATS keeps no stored list
 * (its screen never queries) and fails as an invalid request.
 */
class GetConversationsByStatusUseCase(
    private val getOpenConversations: GetOpenConversationsUseCase,
    private val getMissedConversations: GetMissedConversationsUseCase,
    private val getReopenedConversations: GetReopenedConversationsUseCase,
    private val getClosedConversations: GetClosedConversationsUseCase,
    private val getMonitoredConversations: GetMonitoredConversationsUseCase,
    private val getConversationsInQueue: GetConversationsInQueueUseCase,
    private val getRecentConversations: GetRecentConversationsUseCase,
) {
    /**
     * searchKey goes to every list. userId goes only to the ACTIVE and MONITORED lists. uvid,
     * email, phone, uuid, conversationId and visitorId go only to RECENT.
     */
    suspend fun execute(
        portal: Portal,
        chatStatus: ChatStatus,
        userId: Long,
        searchKey: String?,
        uvid: String?,
        email: String?,
        phone: String?,
        uuid: String?,
        conversationId: Long?,
        visitorId: Long?,
    ): SiqResult<Flow<List<Conversation>>> = when (chatStatus) {
        // ACTIVE and MONITORED are the only lists limited to one operator through userId.
        ChatStatus.ACTIVE -> getOpenConversations(portal, userId, searchKey)
        ChatStatus.MISSED -> getMissedConversations(portal, searchKey)
        ChatStatus.REOPENED -> getReopenedConversations(portal, searchKey)
        ChatStatus.CLOSED -> getClosedConversations(portal, searchKey)
        ChatStatus.MONITORED -> getMonitoredConversations(portal, userId, searchKey)
        ChatStatus.CHAT_QUEUE -> getConversationsInQueue(portal, searchKey)
        // A null conversationId becomes 0L and a null uvid, email, phone or uuid becomes an empty
        // string, while visitorId is passed as it is. For example, a call with only an email gives
        // (portal, 0L, visitorId, "", email, "", "", searchKey).
        ChatStatus.RECENT -> getRecentConversations(
            portal, conversationId ?: 0L, visitorId, uvid.orEmpty(), email.orEmpty(), phone.orEmpty(), uuid.orEmpty(), searchKey
        )
        // No use case is called, so the caller gets a failure and no Flow to collect.
        ChatStatus.ALL_CHATS -> SiqResult.failure(SiqError(SiqError.Type.InvalidRequest, null))
    }
}
