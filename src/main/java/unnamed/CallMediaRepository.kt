/*
 * Adapts CallDataSource calls to the CallRepository2 contract, and each method returns a
 * SiqResult<Any?>. fetchMedia and fetchMediaInfo turn a MediaResponse payload into media details.
 * fetchRtcpCredentials flattens the nested credential object into RtcpCredentials. The other
 * methods pass the data source result through, either unchanged or rewrapped. In the mapping
 * methods a failure is rewrapped with the source's error, and the class holds no state beyond the
 * data source.
 */
package unnamed

import com.zoho.salesiq.call.data.model.MediaResponse
import com.zoho.salesiq.call.data.model.RtcpRecordingCredentialsResponse
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.RequestBody

class CallMediaRepository(
    private val callDataSource: CallDataSource
) : CallRepository2 {

    /**
     * Sends the raw action.value to the data source; a successful null payload becomes
     * success(null) through the safe cast and call.
     */
    override suspend fun fetchMedia(action: CallAction, portalId: String, visitorId: String): SiqResult<Any?> {
        val result = callDataSource.sendAction(portalId, visitorId, action.value)
        return if (result.isSuccess) {
            val data = result.getOrNull()
            SiqResult.success((data as MediaResponse?)?.toMediaDetails())
        } else {
            SiqResult(result.errorOrNull())
        }
    }

    override suspend fun uploadMedia(
        portalId: String,
        visitorId: String,
        chunk: RequestBody
    ): SiqResult<Any?> {
        return callDataSource.sendRequest(portalId, visitorId, chunk)
    }

    override suspend fun fetchCallData(portalId: String, visitorId: String): SiqResult<Any?> {
        return callDataSource.notifyConnected(portalId, visitorId)
    }

    override suspend fun fetchRtcpCredentials(portalId: String, visitorId: String): SiqResult<Any?> {
        // A success whose body or rtcpCredential is null also takes the error branch, so callers
        // get credentials only when the nested object is present.
        val result = callDataSource.getRtcpRecordingCredentials(portalId, visitorId) as SiqResult<RtcpRecordingCredentialsResponse?>
        return if (result.isSuccess && result.getOrNull() != null && result.getOrNull()?.rtcpCredential != null) {
            // Individual missing fields fall back to empty strings instead of failing the whole
            // result.
            val credentials = RtcpCredentials(
                token = result.getOrNull()?.rtcpCredential?.playBackToken
                    ?: "",
                url = result.getOrNull()?.rtcpCredential?.wssUrl
                    ?: "",
                vodKey = result.getOrNull()?.rtcpCredential?.vodKey
                    ?: "",
                conferenceKey = result.getOrNull()?.rtcpCredential?.conferenceKey
                    ?: ""
            )
            SiqResult.success(credentials)
        } else {
            SiqResult(result.errorOrNull())
        }
    }

    /**
     * Returns the call status payload as it is, with no mapping.
     */
    override suspend fun fetchMediaToken(portalId: String, visitorId: String): SiqResult<Any?> {
        val result = callDataSource.getCallStatus(portalId, visitorId)
        return if (result.isSuccess) {
            val data = result.getOrNull()
            SiqResult.success(data)
        } else {
            SiqResult(result.errorOrNull())
        }
    }

    /**
     * Works like fetchMedia, but starts visitor audio instead of sending an action.
     */
    override suspend fun fetchMediaInfo(portalId: String, visitorId: String): SiqResult<Any?> {
        val result = callDataSource.startVisitorAudio(portalId, visitorId)
        return if (result.isSuccess) {
            val data = result.getOrNull()
            SiqResult.success((data as MediaResponse?)?.toMediaDetails())
        } else {
            SiqResult(result.errorOrNull())
        }
    }

}
