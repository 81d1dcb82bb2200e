package com.zoho.salesiq.data.conversations.datasources.remote

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

class ConversationsRemoteDataSource(
    private val conversationsApiService: ConversationsApiService
) {


    /**
     * Posts the operator id as a JSON body and turns every outcome of the call, including thrown
     * exceptions, into a SiqResult instead of throwing.
     */
    suspend fun acceptTransfer(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {

        // For operatorId 42 this builds the body {"operator_id":42}.
        val json =
            JSONObject().put("operator_id", operatorId)
                .toString()
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // runCatching and let are inline, so each return inside this block leaves acceptTransfer
        // directly. The block only completes normally, yielding null, when an unsuccessful
        // response has no error body. Any other normal exit is a thrown exception, which is mapped
        // below.
        runCatching {
            val response = conversationsApiService.acceptTransfer(
                screenName,
                conversationId,
                postBody
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    // Failures while reading or tagging the payload are caught here and reported
                    // as InvalidResponse, so they never reach the outer network and request
                    // mapping.
                    runCatching {
                        val data = it.data
                        if (data is MessageApiResponse) {
                            // Copies the raw HTTP headers and the envelope's moreDataAvailable
                            // flag onto the payload. A missing flag counts as false.
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as Conversation)
                        } else {
                            return SiqResult.success(data)
                        }
                    }.onFailure { exception ->
                        return SiqResult.failure(
                            exception = exception,
                            errorType = SiqError.Type.InvalidResponse
                        )
                    }
                }
                // A successful response with a null body still returns a result built from Unit,
                // not a failure.
                return SiqResult<Conversation>(Unit)
            } else {
                // Reading the error body can throw IOException, which the outer mapping reports as
                // NetworkError.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        exception = ErrorResponseException(it.string().trim()),
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
            // Unsuccessful response without an error body
            null
        }.exceptionOrNull()?.let { throwable ->
            return when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.NetworkError
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.InvalidRequest
                    )
                }

                else -> {
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
        }
        // Only reached for an unsuccessful response that has no error body.
        return SiqResult.failure(
            exception = Exception(),
            errorType = SiqError.Type.UnknownError
        )
    }

    /**
     * Builds the same request and maps results the same way as acceptTransfer, but calls the
     * reject endpoint.
     */
    suspend fun rejectTransfer(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {
        val json =
            JSONObject().put("operator_id", operatorId)
                .toString()
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // As in acceptTransfer, returns inside this block leave rejectTransfer directly. Only
        // exceptions, or null for a bodiless error, come out of it.
        runCatching {
            val response = conversationsApiService.rejectTransfer(
                screenName,
                conversationId,
                postBody
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    runCatching {
                        val data = it.data
                        if (data is MessageApiResponse) {
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as Conversation)
                        } else {
                            return SiqResult.success(data)
                        }
                    }.onFailure { exception ->
                        return SiqResult.failure(
                            exception = exception,
                            errorType = SiqError.Type.InvalidResponse
                        )
                    }
                }
                return SiqResult<Conversation>(Unit)
            } else {
                response.errorBody()?.let {
                    return SiqResult.failure(
                        exception = ErrorResponseException(it.string().trim()),
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
            // Unsuccessful response without an error body
            null
        }.exceptionOrNull()?.let { throwable ->
            return when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.NetworkError
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.InvalidRequest
                    )
                }

                else -> {
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
        }
        return SiqResult.failure(
            exception = Exception(),
            errorType = SiqError.Type.UnknownError
        )
    }
}
