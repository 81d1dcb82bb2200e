/*
 * Calls the FAQ API service for either FAQs or chat messages and turns each raw reply into a
 * SiqResult. Both fetch methods follow the same path: call the service, pass the wrapper to
 * mapResponseToResult, and turn any thrown exception except coroutine cancellation into a typed
 * failure. On success the SiqRestResponse body is unwrapped, and message payloads also get the
 * reply headers and the more-data flag copied onto them. On a non-successful reply the result is
 * an ErrorResponse failure carrying the trimmed error body, or UnknownError when there is no body.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.faqs.datasource.remote.responses.FaqResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class FaqsFetchUseCase(private val faqsApiServices: FaqsApiService) {

    suspend fun fetchFaqs(departmentId: Long, query: String): SiqResult<*> {
        return try {
            val response = faqsApiServices.getFaqs(query, departmentId)
            mapResponseToResult(response, isFaqResponse = true)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine actually stops instead of being reported
            // as a failed result.
            if (e is CancellationException) throw e
            mapExceptionToErrorResponse(e)
        }
    }

    suspend fun fetchMessages(chatId: String, limit: Int?, offset: Int?): SiqResult<*> {
        return try {
            val response = faqsApiServices.getMessages(chatId, null, limit, offset)
            mapResponseToResult(response, isFaqResponse = false)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            mapExceptionToErrorResponse(e)
        }
    }

    private fun mapResponseToResult(
        response: ApiResponseWrapper,
        isFaqResponse: Boolean
    ): SiqResult<*> {
        return if (response.rawResponse.isSuccessful) {
            (response.data as SiqRestResponse<*>?)?.let {
                try {
                    it.data?.let { responseData ->
                        if (responseData is MessageApiResponse) {
                            responseData.headers = response.rawResponse.headers
                            // A null flag from the envelope counts as false.
                            responseData.moreDataAvailable =
                                it.moreDataAvailable == true
                            // The FaqResponse cast runs only for FAQ calls; if the payload is some
                            // other type, the ClassCastException is caught below and becomes
                            // InvalidResponse.
                            val castedData: Any =
                                if (isFaqResponse) responseData as FaqResponse else responseData
                            // This returns from mapResponseToResult itself, skipping the generic
                            // success below.
                            return SiqResult.success(castedData)
                        }
                    }
                    // Payloads that are not MessageApiResponse, including null data, are passed
                    // through unchanged.
                    SiqResult.success(it.data)
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } ?: SiqResult.success(Unit)
        } else {
            // The error body is read once as text and trimmed before being wrapped.
            response.errorBody?.let {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim())
                )
            } ?: SiqResult.failure(SiqError.Type.UnknownError)
        }
    }

    /**
     * For example, an IOException maps to NetworkError, an IllegalArgumentException to
     * InvalidRequest, and anything else to ErrorResponse.
     */
    private fun mapExceptionToErrorResponse(throwable: Throwable): SiqResult<*> {
        return when (throwable) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
            is IllegalArgumentException -> SiqResult.failure(
                SiqError.Type.InvalidRequest,
                throwable
            )

            else -> SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
        }
    }
}
