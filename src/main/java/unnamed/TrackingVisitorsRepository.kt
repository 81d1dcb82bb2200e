/*
 * Fetches one page of live visitors from the API and turns every outcome into a SiqResult. A
 * successful response yields its data, with the raw headers and the more-data flag copied onto it
 * when it is a MessageApiResponse. An error response yields its trimmed body text, and thrown
 * exceptions are mapped to error types by their class.
 */
package unnamed

import com.zoho.salesiq.data.livevisitors.datasources.remote.responses.LiveVisitorsData
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

class TrackingVisitorsRepository(private val apiService: LiveVisitorsApi) {
    suspend fun getTrackingVisitors(cursor: String, limit: Long?): SiqResult<LiveVisitorsData> {
        try {
            // The third request argument is always null, and limit is passed through as given,
            // null included.
            val response = apiService.getLiveVisitors(cursor, limit, null)
            val retrofitResponse = response.raw()
            if (retrofitResponse.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    try {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            val result = body.data as MessageApiResponse
                            result.headers = response.raw().headers
                            // A null moreDataAvailable counts as false.
                            result.moreDataAvailable = body.moreDataAvailable == true
                            // Any failure while reading or casting the data inside this inner try
                            // becomes InvalidResponse, not the outer mapping.
                            return SiqResult.Companion.success(result as LiveVisitorsData)
                        }
                        return SiqResult.Companion.success(body.data)
                    } catch (e: Throwable) {
                        return SiqResult.Companion.failure<LiveVisitorsData>(SiqError.Type.InvalidResponse, e)
                    }
                }
                // A successful response with no body is not treated as a failure here; it returns
                // a result built directly from Unit.
                return SiqResult<LiveVisitorsData>(Unit)
            }
            val responseBody = response.errorBody()
            // The error body is read as text and trimmed into the exception. With no error body,
            // the type is UnknownError.
            return if (responseBody != null) {
                SiqResult.Companion.failure<LiveVisitorsData>(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(responseBody.string().trim())
                )
            } else {
                SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // IOException maps to NetworkError and IllegalArgumentException to InvalidRequest.
            // Anything else thrown becomes ErrorResponse.
            return when (e) {
                is IOException -> SiqResult.Companion.failure<LiveVisitorsData>(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.Companion.failure<LiveVisitorsData>(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.Companion.failure<LiveVisitorsData>(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
