/*
 * Fetches one page of canned replies from the API and turns each outcome into a SiqResult rather
 * than letting it throw. A successful body gives its data list, while a missing body gives a
 * result holding null. An unsuccessful call with an error body gives an ErrorResponse failure
 * carrying the trimmed text. Thrown exceptions are sorted by type into failure kinds.
 */
package com.zoho.salesiq.data.resources.datasources.remote

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.resources.datasources.remote.responses.CannedReplyResponse
import com.zoho.salesiq.data.resources.datasources.remote.services.ResourcesApiService
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class ResourcesRemoteDataSource @Inject constructor(
    private val resourcesApiService: ResourcesApiService
) {

    suspend fun getCannedReplies(screenName: String, page: Int, limit: Int): SiqResult<List<CannedReplyResponse>> {
        return try {
            val response = resourcesApiService.getCannedReplies(screenName, page, limit)
            if (response.isSuccessful) {
                response.body()?.run {
                    try {
                        // When the payload is a MessageApiResponse, it is given the raw HTTP
                        // headers and the body's moreDataAvailable flag, which defaults to false.
                        if (data is MessageApiResponse) {
                            (data as MessageApiResponse).headers = response.raw().headers
                            (data as MessageApiResponse).moreDataAvailable = response.body()?.moreDataAvailable ?: false
                        }
                        // The cast checks only that data is a List. Any throw in this block
                        // becomes an InvalidResponse failure.
                        SiqResult.success(data as List<CannedReplyResponse>)
                    }catch (e: Throwable){
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(null)
            } else {
                response.errorBody()?.run {
                    val errorResponse = ErrorResponseException(string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponse)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (e: Throwable) {
            // CancellationException is rethrown so coroutine cancellation still propagates instead
            // of being reported as a failure.
            when(e){
                is CancellationException -> throw e
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
