/*
 * Turns Retrofit responses into SiqResult values, so that failures thrown by the call come back as
 * failure results rather than escaping. Both functions are inline, so each return inside their
 * runCatching lambdas leaves the whole function at once, and the first result built is the one
 * returned. A data extraction error becomes InvalidResponse and an error body becomes
 * ErrorResponse carrying its trimmed text. A thrown IOException becomes NetworkError, an
 * IllegalArgumentException becomes InvalidRequest, and any other exception becomes ErrorResponse.
 * A response with neither a body nor an error body falls through to UnknownError.
 */
package com.zoho.salesiq.data.common.remote.mapper

import com.zoho.salesiq.data.common.remote.responses.BaseData
import com.zoho.salesiq.data.common.remote.responses.SiqResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import retrofit2.Response

/**
 * Works with SiqResponse envelopes, whose getDataOrThrow decides whether the payload is valid; the
 * HTTP status code is never checked, only whether Retrofit produced a body.
 */
inline fun <ResultType : BaseData, ResponseType : SiqResponse<ResultType>> makeRetrofitCall(
    block: () -> Response<ResponseType>
): SiqResult<ResultType> {
    runCatching {
        val response = block()
        val responseBody = response.body()
        if (responseBody != null) {
            // Nested so that a getDataOrThrow failure is reported as InvalidResponse instead of
            // reaching the outer handler, which would class it as ErrorResponse or another type.
            runCatching {
                val extractedData = responseBody.getDataOrThrow()
                return SiqResult.success(extractedData)
            }.exceptionOrNull()?.let { throwable ->
                return SiqResult.failure(
                    errorType = SiqError.Type.InvalidResponse,
                    exception = throwable
                )
            }
        }
        // Reached only when the body is null; string() consumes the whole error stream, and its
        // trimmed text becomes the exception message.
        val errorBody = response.errorBody()
        if (errorBody != null) {
            return SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = Exception(errorBody.string().trim())
            )
        }
        // The lambda's value is unused: a normal finish leaves exceptionOrNull null, so control
        // drops to the UnknownError result at the end.
        null
    }.exceptionOrNull()?.let { throwable ->
        return when (throwable) {
            is IOException -> SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = throwable
            )

            is IllegalArgumentException -> {
                SiqResult.failure(
                    errorType = SiqError.Type.InvalidRequest,
                    exception = throwable
                )
            }

            else -> {
                SiqResult.failure(
                    errorType = SiqError.Type.ErrorResponse,
                    exception = throwable
                )
            }
        }
    }
    return SiqResult.failure(errorType = SiqError.Type.UnknownError, exception = Exception())
}

/**
 * Unlike makeRetrofitCall, this checks isSuccessful first and takes data straight from the
 * SiqRestResponse envelope; ResultType is reified so it can appear in the cast below.
 */
inline fun <reified ResultType : Any, ResponseType : SiqRestResponse<ResultType>> makeRetrofitRestCall(
    block: () -> Response<ResponseType>
): SiqResult<ResultType> {
    runCatching {
        val response = block()
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                runCatching {
                    val extractedData = responseBody.data
                    // A MessageApiResponse also receives the raw headers and the more-data flag
                    if (extractedData is MessageApiResponse) {
                        extractedData.headers = response.raw().headers
                        // The flag is true only when the body reports exactly true; a null body or
                        // null flag gives false.
                        extractedData.moreDataAvailable = response.body()?.moreDataAvailable == true
                        return SiqResult.success(extractedData as ResultType)
                    } else {
                        return SiqResult.success(responseBody.data)
                    }
                }.exceptionOrNull()?.let { throwable ->
                    return SiqResult.failure(
                        errorType = SiqError.Type.InvalidResponse,
                        exception = throwable
                    )
                }
            }
            // A successful response without a body still counts as success, built from Unit rather
            // than from a ResultType value.
            return SiqResult(Unit)
        }
        // Reached for a non-successful status; the error text is wrapped in
        // ErrorResponseException, where makeRetrofitCall uses a plain Exception.
        val errorBody = response.errorBody()
        if (errorBody != null) {
            val throwable = ErrorResponseException(
                errorBody.string().trim()
            )

            return SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = throwable
            )
        }
        null
    }.exceptionOrNull()?.let { throwable ->
        return when (throwable) {
            is IOException -> SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = throwable
            )

            is IllegalArgumentException -> {
                SiqResult.failure(
                    errorType = SiqError.Type.InvalidRequest,
                    exception = throwable
                )
            }

            else -> {
                SiqResult.failure(
                    errorType = SiqError.Type.ErrorResponse,
                    exception = throwable
                )
            }
        }
    }
    // Reached for a failed response that also carries no error body.
    return SiqResult.failure(errorType = SiqError.Type.UnknownError, exception = Exception())
}
