/*
 * Wraps three calls on OperatorsApiService (listing operators, setting one operator's status,
 * listing bots) and turns each HTTP response into a SiqResult instead of letting failures throw.
 * Each method runs its call inside runCatching and returns early from inside that lambda on
 * success, on an empty body and on an error body. Any exception thrown along the way is then
 * mapped to an SiqError type. If the lambda finishes without returning, which happens only for an
 * unsuccessful response with no error body, the method reports UnknownError.
 */
package com.zoho.salesiq.data.operators.datasources.remote

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.BotResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.Operator
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Holds no state besides the injected service, so the methods can be called in any order and
 * concurrently share nothing here.
 */
class OperatorsRemoteDataSource @Inject constructor(
    private val operatorsApiService: OperatorsApiService
) {
    /**
     * The paging and filter arguments are forwarded to the service unchanged, nulls included; the
     * result is a success with the parsed list or a failure typed by what went wrong.
     */
    suspend fun getOperators(
        screenName: String,
        index: Int,
        limit: Int?,
        lastSycTime: Long?,
        statusCode: Int?
    ): SiqResult<List<Operator>> {
        // Because runCatching is inline, each return inside this lambda leaves getOperators
        // directly; only the trailing null lets the lambda complete normally.
        val result = runCatching {
            val response = operatorsApiService.getOperators(
                screenName,
                index,
                limit,
                lastSycTime,
                statusCode
            )
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    // Any exception thrown while reading the parsed data or copying headers is
                    // caught here and reported as InvalidResponse, so it never reaches the outer
                    // exception mapping.
                    runCatching {
                        // Message responses also carry the HTTP headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            // The body is read again here, and the flag becomes true only when
                            // moreDataAvailable is exactly true; a null value gives false.
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as List<Operator>)
                        }
                        return SiqResult.success(it.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful response with no body is reported as InvalidResponse.
                return SiqResult.failure(SiqError.Type.InvalidResponse, Exception())
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // An IOException thrown while reading the error body escapes this lambda's
                    // early returns and ends up as NetworkError; the text is trimmed before being
                    // wrapped.
                    val errorData = errorBody.string().trim()
                    return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorData))
                }
            }
            // Reached only when the response failed and errorBody() returned null; the lambda then
            // succeeds with null, no error is found below, and the method returns UnknownError.
            // For example, a 500 response with no error body ends as UnknownError, not
            // ErrorResponse.
            null
        }
        val error = result.exceptionOrNull()
        return if (error != null) {
            // IOException becomes NetworkError, IllegalArgumentException becomes InvalidRequest,
            // cancellation is rethrown, and anything else becomes ErrorResponse.
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Sends the new status as a JSON request body; unlike the two list methods, a successful
     * response without a body counts as success here.
     */
    suspend fun setOperatorStatus(
        screenName: String,
        operatorId: Long,
        operatorStatus: String
    ): SiqResult<Unit> {
        val result = runCatching {
            // For operatorStatus "away" the request body text is {"status":"away"}; JSONObject
            // escapes any quotes inside the value.
            val jsonObject = JSONObject().put("status", operatorStatus).toString()
            val requestBodyContent: RequestBody =
                jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = operatorsApiService.setOperatorStatus(screenName, operatorId, requestBodyContent)
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    runCatching {
                        // Message responses also carry the HTTP headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as Unit)
                        }
                        return SiqResult.success(it.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful response whose body is null still yields a success carrying Unit.
                return SiqResult(Unit)
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorData = errorBody.string().trim()
                    return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorData))
                }
            }
            // As in getOperators, this is reached only for a failed response with no error body,
            // which leads to UnknownError below.
            null
        }
        val error = result.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Follows the same flow as getOperators but takes no status filter.
     */
    suspend fun getBots(
        screenName: String,
        index: Int,
        limit: Int?,
        lastSycTime: Long?
    ): SiqResult<List<BotResponse>> {
        val result = runCatching {
            val response = operatorsApiService.getBots(
                screenName,
                index,
                limit,
                lastSycTime
            )
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    runCatching {
                        // Message responses also carry the HTTP headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as List<BotResponse>)
                        }
                        return SiqResult.success(it.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful response with no body is reported as InvalidResponse, matching
                // getOperators.
                return SiqResult.failure(SiqError.Type.InvalidResponse, Exception())
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorData = errorBody.string().trim()
                    return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorData))
                }
            }
            null
        }
        val error = result.exceptionOrNull()
        return if (error != null) {
            // Every thrown exception lands in one of three types: IOException as NetworkError,
            // IllegalArgumentException as InvalidRequest, and anything else as ErrorResponse.
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            // Only a failed response with a null error body gets here, reported as UnknownError
            // with an empty exception.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }
}
