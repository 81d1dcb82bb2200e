/*
 * Sends a hold or resume request for a call's audio media through the repository. The JSON body
 * holds action "state" and an audio object with the hold flag.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AudioHoldStateUseCase(val repository: CallRepository2) {
    suspend fun updateAudioHoldState(portal: Portal, mediaId: String?, hold: Boolean): SiqResult<Any?> {
        // A null media id fails early with an error-response result, and the repository is never
        // called.
        if (mediaId == null) {
            return SiqResult.failure(SiqError.Type.ErrorResponse, Throwable("Media Id is null"))
        }
        val audioObject = JSONObject().put("hold", hold)
        val requestJson = JSONObject()
        requestJson.put("action", "state")
        val body = requestJson.put("audio", audioObject)
            .toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The cast throws ClassCastException if the repository is not a CallMediaRepository.
        return (repository as CallMediaRepository).uploadMedia(portal.screenName, mediaId, body)
    }
}
