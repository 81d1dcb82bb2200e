package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.RequestBody

/**
 * The call media repository the call use cases take (CallMediaRepository implements it over
 * CallDataSource, the media API's remote source).
 */
interface CallRepository2 {
    suspend fun fetchMedia(action: CallAction, portalId: String, visitorId: String): SiqResult<Any?>

    suspend fun uploadMedia(portalId: String, visitorId: String, chunk: RequestBody): SiqResult<Any?>

    suspend fun fetchCallData(portalId: String, visitorId: String): SiqResult<Any?>

    suspend fun fetchRtcpCredentials(portalId: String, visitorId: String): SiqResult<Any?>

    suspend fun fetchMediaToken(portalId: String, visitorId: String): SiqResult<Any?>

    suspend fun fetchMediaInfo(portalId: String, visitorId: String): SiqResult<Any?>
}
