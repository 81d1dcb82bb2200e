/*
 * Accepts an incoming call by syncing the conversation named by callId, then starts media from its
 * mediaData on success or marks the ongoing call failed with the "ACCEPT" tag on failure.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

class AcceptCallHandler(
    initiateCallUseCase: RtcpStarter,
    private val conversationsRepository: ConversationsRepository
) {
    suspend fun acceptCall(globalId: Long, callee: Portal, callId: String?): SiqResult<Conversation> {
        // An empty or null callId fails at once without a repository call; otherwise callId must
        // be numeric for toLong.
        if (callId.isNullOrEmpty()) {
            return SiqResult.failure(SiqError.Type.ErrorResponse, Throwable("Conversation Id is null"))
        }
        // apply runs the side effects and returns the repository result unchanged.
        return conversationsRepository.syncAndReturnConversation(callee, callId.toLong(), globalId).apply {
            if (isSuccess) RtcpStarter.start(getOrNull()!!.mediaData)
            if (isFailure) {
                val error = errorOrNull()!!
                CallStateHolder.ongoingCall?.updateCallFailed(error, "ACCEPT")
            }
        }
    }
}
