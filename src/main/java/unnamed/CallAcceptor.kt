/*
 * Fetches call media data for the portal's screen name and a media id from the repository, starts
 * RtcpStarter with it on success, and on failure marks the ongoing call failed with the "ACCEPT"
 * tag; the result is returned either way.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

class CallAcceptor(
    initiateCallUseCase: RtcpStarter,
    private val repository: CallRepository2,
) {
    suspend fun acceptMedia(
        portal: Portal,
        callType: CallAction,
        mediaId: String?,
    ): SiqResult<ConversationResponse.MediaData> {
        // Null and empty ids both return a failure before the repository is called, so no call
        // state is touched.
        if (mediaId.isNullOrEmpty()) {
            return SiqResult.failure(SiqError.Type.ErrorResponse, Throwable("Media Id is null"))
        }

        @Suppress("UNCHECKED_CAST")
        val result = repository.fetchMedia(callType, portal.screenName, mediaId) as SiqResult<ConversationResponse.MediaData>

        if (result.isSuccess) {
            RtcpStarter.start(result.getOrNull())
        }

        if (result.isFailure) {
            result.errorOrNull()!!.let { error ->
                CallStateHolder.ongoingCall?.updateCallFailed(error, "ACCEPT")
            }
        }

        return result
    }
}
