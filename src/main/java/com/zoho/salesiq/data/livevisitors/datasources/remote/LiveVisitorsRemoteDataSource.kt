/*
 * Fetches live visitors through the injected API service and turns every outcome into a SiqResult
 * rather than throwing. A successful response yields its body's data. When that data is also a
 * MessageApiResponse, the raw headers and the more-data flag are copied onto it first. An error
 * response with a body becomes an ErrorResponseException. Thrown errors are sorted into error
 * types by exception class, and only coroutine cancellation escapes to the caller.
 */
package com.zoho.salesiq.data.livevisitors.datasources.remote

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.livevisitors.datasources.remote.responses.LiveVisitorsData
import com.zoho.salesiq.data.livevisitors.datasources.remote.services.LiveVisitorsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class LiveVisitorsRemoteDataSource @Inject constructor(private val trackingVisitorsApiService: LiveVisitorsApiService) {

    /**
     * Every exception thrown here other than cancellation, including while reading the error body,
     * is caught below and returned as a failure.
     */
    suspend fun getLiveVisitor(screenName: String?, lastSyncTime: Long?, fields: String?): SiqResult<LiveVisitorsData?> {
        return try {
            val result =
                trackingVisitorsApiService.getLiveVisitors(screenName, lastSyncTime, fields)

            if (result.isSuccessful) {
                val restResponse: SiqRestResponse<LiveVisitorsData>? = result.body()
                restResponse?.let {
                    try {
                        // The data is declared as LiveVisitorsData, so this runtime check picks
                        // out bodies that also carry paging information. moreDataAvailable is set
                        // only when the wrapper's flag is exactly true, so a null flag counts as
                        // false.
                        if(it.data is MessageApiResponse ) {
                            (it.data as MessageApiResponse)?.headers = result.raw()?.headers
                            (it.data as MessageApiResponse)?.moreDataAvailable = result.body()?.moreDataAvailable == true
                            return SiqResult.success(it.data as LiveVisitorsData)
                        }
                        // The returns inside let leave getLiveVisitor itself, so the null-body
                        // success below is reached only when the body is null.
                        return SiqResult.success(it.data)
                    } catch (exception: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, exception)

                    }
                }
                // A successful call without a body yields a result carrying null
                return SiqResult.success(null)
            } else {
                // Reading the error body can throw an IOException, which the outer catch reports
                // as NetworkError. An empty body still takes the ErrorResponse path below, with an
                // empty message.
                val errorResponse = result?.errorBody()?.string()


                errorResponse?.let {

                    val exception =
                        ErrorResponseException(errorResponse.trim())
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        exception
                    )
                }
                // This path is reached only when the error response has no body, and it carries a
                // bare Exception with no message.
                SiqResult.failure(
                    SiqError.Type.UnknownError,
                    Exception()
                )
            }

        } catch (exception: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // reported as a failure. Any exception class not listed here is reported as
            // ErrorResponse.
            when (exception) {
                is CancellationException -> throw exception
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        exception
                    )
                }
                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        exception
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        exception
                    )
                }

            }
        }
    }

}
