/*
 * Sends a media action for a call. It returns a failure right away when mediaId is null. Otherwise
 * it wraps the action value in a JSON body and uploads it through the repository for the given
 * call and media ids.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MediaRemoteDataSource(
    val repository: CallRepository2
) {
    suspend fun sendMediaAction(action: CallAction, callId: String, mediaId: String?): SiqResult<Any?> {
        if (mediaId == null) {
            return SiqResult.failure(
                SiqError.Type.ErrorResponse,
                Throwable("Media Id is null")
            )
        }
        // The body is a single-key object such as {"action": value}.
        val bodyString = JSONObject().put("action", action.value).toString()
        val body = bodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // A repository that is not a CallMediaRepository throws ClassCastException here.
        return (repository as CallMediaRepository).uploadMedia(callId, mediaId, body)
    }

}
