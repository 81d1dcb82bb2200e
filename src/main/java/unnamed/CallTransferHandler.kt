/*
 * Accepts a transferred call for a conversation. It validates the id, checks the conversation's
 * department against the logged-in operator, then fetches the conversation's media data. With that
 * data it either starts the call or marks the ongoing call as failed. acceptTransfer drives the
 * flow and awaits refreshDepartment first, so its cache updates happen before the media fetch.
 * Both steps use the current portal and parse the id with toLong.
 */
package unnamed

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase

class CallTransferHandler(
    initiateCallUseCase: RtcpStarter,
    private val getConversation: GetConversationUseCase,
    private val conversationsRepository: ConversationsRepository
) {
    suspend fun acceptTransfer(conversationId: String?): SiqResult<*> {
        // A null or empty id returns a failure result at once, with no lookup or fetch.
        if (conversationId.isNullOrEmpty()) {
            return SiqResult.failure<ConversationResponse.MediaData>(
                SiqError.Type.ErrorResponse,
                Throwable("Conversation Id is null")
            )
        }
        // A non-numeric id throws NumberFormatException here, in toLong, before any fetch; a
        // failed lookup is ignored and does not change what is returned.
        refreshDepartment(conversationId)
        val conversationResult =
            conversationsRepository.fetchConversationMedia(
                AppUtils.getCurrentPortal(),
                conversationId.toLong(),
                AppUtils.getLoggedInUserId()
            )
        // Success and failure are checked separately, and the same result goes back to the caller
        // in both cases.
        if (conversationResult.isSuccess) {
            val mediaData =
                conversationResult.getOrNull()
            RtcpStarter.start(mediaData)
        }
        if (conversationResult.isFailure) {
            val error =
                conversationResult.errorOrNull()!!
            val call =
                CallStateHolder.ongoingCall
            // With no ongoing call, the failure is only returned and nothing is marked.
            call?.updateCallFailed(
                error,
                "Transfer Accept"
            )
        }
        return conversationResult
    }

    private suspend fun refreshDepartment(conversationId: String) {
        val result =
            getConversation(
                AppUtils.getCurrentPortal(),
                conversationId.toLong()
            )
        if (result.isSuccess) {
            val conversation = result.getOrNull() as Conversation?
            if (!AppUtils.isOperatorInDepartment(
                    AppUtils.getLoggedInUserId(),
                    conversation?.department?.id ?: 0L
                )
            ) {
                // Runs only when the operator is not in that department: it increments the active
                // chat count and posts true to the FAQ loading flag.
                SalesIQCache.getInstance().activeChatCount++
                val cache = ArticlesAndFaqsCache.getInstance()
                cache.faqsLoading.postValue(true)
            }
        }
    }
}
