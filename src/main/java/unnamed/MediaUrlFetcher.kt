/*
 * Fetches call media by id, returning a failure result instead of calling the repository when
 * mediaId is null.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

class MediaUrlFetcher(
    val repository: CallRepository2
) {
    suspend fun fetchMediaUrl(callId: String, mediaId: String?): SiqResult<*> {
        if (mediaId == null) {
            return SiqResult.Companion.failure<Any?>(
                SiqError.Type.ErrorResponse,
                Throwable("Media Id is null")

            )
        }
        // The repository must also be a CallMediaRepository, or this cast throws.
        return (repository as CallMediaRepository).fetchCallData(callId, mediaId)
    }

}
