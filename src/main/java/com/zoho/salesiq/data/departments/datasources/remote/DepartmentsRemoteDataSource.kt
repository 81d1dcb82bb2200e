/*
 * Fetches one page of departments through the API service and turns the Retrofit response into a
 * SiqResult, so callers get a value instead of a thrown error, except for coroutine cancellation.
 * A successful body is unwrapped to its data, an unsuccessful one to its trimmed error text, and
 * anything thrown is mapped to an error type in the catch block.
 */
package com.zoho.salesiq.data.departments.datasources.remote

import com.zoho.salesiq.data.departments.datasources.remote.responses.DepartmentsResponse
import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class DepartmentsRemoteDataSource @Inject constructor(
    private val departmentsApiService: DepartmentsApiService
) {

    /**
     * index and limit pass straight through as the page window; a null lastSyncTime is handed to
     * the service unchanged.
     */
    suspend fun getDepartments(
        screenName: String,
        index: Int,
        limit: Int,
        lastSyncTime: Long?
    ): SiqResult<DepartmentsResponse> {
        return try {
            val response = departmentsApiService.getDepartments(
                screenName, index, limit, lastSyncTime
            )

            when (response.isSuccessful) {
                true -> {
                    // The returns inside runCatching exit getDepartments itself, because both
                    // lambdas are inline; an exception thrown while unwrapping data becomes an
                    // InvalidResponse failure in onFailure.
                    response.body()
                        ?.runCatching {
                            // Message responses also carry the raw headers and the pagination flag
                            (data as? MessageApiResponse)?.let { messageResponse ->
                                messageResponse.headers = response.raw().headers
                                // The flag is read from the outer envelope rather than from data,
                                // and a null value there counts as false.
                                messageResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                                return SiqResult.success(messageResponse as DepartmentsResponse)
                            }
                            return SiqResult.success(data)
                        }
                        ?.onFailure { error ->
                            return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                        }
                    // Reached only when the body is null, since every path through the runCatching
                    // block either returns or fails.
                    return SiqResult.failure(SiqError.Type.InvalidResponse, Exception())
                }

                false -> {
                    // A non-null error body is trimmed and carried as the message of an
                    // ErrorResponseException.
                    response.errorBody()?.string()?.trim()?.let { errorMessage ->
                        return SiqResult.failure(
                            SiqError.Type.ErrorResponse,
                            ErrorResponseException(errorMessage)
                        )
                    }
                }
            }

            // Reached when an unsuccessful response has no error body.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (e: Throwable) {
            // IOException maps to NetworkError, IllegalArgumentException to InvalidRequest, any
            // other throwable to ErrorResponse; only cancellation propagates to the caller.
            return when (e) {
                is CancellationException ->
                    throw e

                is IOException ->
                    SiqResult.failure(SiqError.Type.NetworkError, e)

                is IllegalArgumentException ->
                    SiqResult.failure(SiqError.Type.InvalidRequest, e)

                else ->
                    SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
