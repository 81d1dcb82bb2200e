/*
 * Fetches FAQs from the API service and turns every outcome into a SiqResult instead of letting
 * errors escape. Both methods follow the same steps. They call the service, unwrap a successful
 * body's data, map an unsuccessful response to its error body text, and sort thrown exceptions
 * into error types. Cancellation is rethrown so coroutine cancellation still propagates. No state
 * is kept between calls.
 */
package com.zoho.salesiq.data.faqs.datasource.remote

import com.zoho.salesiq.data.faqs.datasource.remote.responses.FaqResponse
import com.zoho.salesiq.data.faqs.datasource.remote.services.FaqsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class FaqsRemoteDataSource @Inject constructor(private val faqsApiServices: FaqsApiService) {
    /**
     * lastSyncTime and page default to null and limit to 50, and all four arguments go to the
     * service unchanged.
     */
    suspend fun getFaqs(
        screenName: String,
        lastSyncTime: Long? = null,
        limit: Int? = 50,
        page: Int? = null
    ): SiqResult<List<FaqResponse>?> {
        return try {
            val response =
                faqsApiServices.getFaqs(screenName, lastSyncTime, limit, page)
            if (response.isSuccessful) {
                try {
                    // A successful response with a null body wraps Unit instead of reporting a
                    // failure.
                    response.body()?.let { body ->
                        // Message payloads also receive the response headers and the more-data flag
                        if (body.data is MessageApiResponse)
                            SiqResult.success((body.data as MessageApiResponse).apply {
                                headers = response.headers()
                                // Comparing with true turns a missing flag or body into false.
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as List<FaqResponse>)
                        else
                            SiqResult.success(body.data)
                    } ?: SiqResult(Unit)
                } catch (e: Throwable) {
                    // Any exception while unwrapping the body, such as a failed cast, becomes
                    // InvalidResponse here rather than reaching the outer handler.
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } else {
                // The trimmed error body text is carried in an ErrorResponseException. With no
                // error body, the result is UnknownError with an empty exception. If reading the
                // body throws an IOException, the outer catch reports NetworkError.
                response.errorBody()?.let { error ->
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(error.string().trim())
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (e: Throwable) {
            // CancellationException is rethrown so the coroutine cancels instead of returning a
            // result. IOException maps to NetworkError and IllegalArgumentException to
            // InvalidRequest. Anything else counts as an error response.
            when (e) {
                is CancellationException -> throw e
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Same steps as getFaqs, but for the one FAQ named by faqId, with a single FaqResponse as the
     * success value.
     */
    suspend fun getFaq(screenName: String, faqId: Long): SiqResult<FaqResponse?> {
        return try {
            val response = faqsApiServices.getFaq(screenName, faqId)
            if (response.isSuccessful) {
                try {
                    response.body()?.let { body ->
                        // Message payloads also receive the response headers and the more-data flag
                        if (body.data is MessageApiResponse)
                            SiqResult.success((body.data as MessageApiResponse).apply {
                                headers = response.headers()
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as FaqResponse)
                        else
                            SiqResult.success(body.data)
                    } ?: SiqResult(Unit)
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } else {
                response.errorBody()?.let { error ->
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(error.string().trim())
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
