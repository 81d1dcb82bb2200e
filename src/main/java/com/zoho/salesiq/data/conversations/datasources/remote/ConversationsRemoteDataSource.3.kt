package com.zoho.salesiq.data.conversations.datasources.remote

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The casts from MessageApiResponse to Conversation in each method below would otherwise raise
 * this compiler warning.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
class ConversationsRemoteDataSource(private val conversationsApiService: ConversationsApiService) {
    /**
     * Sends a JSON body holding operator_id and, when given, note. screenName and conversationId
     * are passed straight to the service.
     */
    suspend fun inviteOperator(screenName: String?, conversationId: Long, operatorId: Long, note: String?): SiqResult<Conversation> {
        val params = JSONObject()
        params.put("operator_id", operatorId)
        // A null note leaves the key out of the body entirely rather than sending it as JSON null.
        if (note != null) {
            params.put("note", note)
        }
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val response = conversationsApiService.inviteOperator(screenName, conversationId, body)

            if (response.isSuccessful) {
                response.body()?.let { notNullResponse ->
                    try {
                        val mappedResponse: Any? = notNullResponse.data
                        // Only MessageApiResponse payloads get the raw response headers and the
                        // more-data flag. Other payloads are returned as they are.
                        if (mappedResponse is MessageApiResponse) {
                            mappedResponse.headers = response.raw().headers
                            // A missing moreDataAvailable value counts as false.
                            mappedResponse.setMoreDataAvailable(response.body()?.moreDataAvailable == true)
                            return SiqResult.success(mappedResponse as Conversation)
                        }
                        return SiqResult.success(notNullResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }

                // A successful response without a body still counts as success
                return SiqResult(Unit)
            } else {
                // For a non-2xx response, the trimmed error body text is wrapped in an
                // ErrorResponseException.
                response.errorBody()?.let { notNullErrorBody ->
                    val errorResponse = notNullErrorBody.string().trim()
                    val e: ErrorResponseException = ErrorResponseException(errorResponse)

                    return SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        } catch (t: Throwable) {
            // IOException, such as a timeout or dropped connection, maps to NetworkError.
            // IllegalArgumentException maps to InvalidRequest. Any other throwable counts as
            // ErrorResponse.
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }

        // Reached only for a non-2xx response that has no error body.
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Uses the same response and error handling as inviteOperator, but the body carries only
     * operator_id.
     */
    suspend fun assignOperator(screenName: String?, conversationId: Long, operatorId: Long): SiqResult<Conversation> {
        val params = JSONObject()
        params.put("operator_id", operatorId)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val response = conversationsApiService.assignOperator(screenName, conversationId, body)
            if (response.isSuccessful) {
                response.body()?.let { notNullResponse ->
                    try {
                        val mappedResponse: Any? = notNullResponse.data
                        if (mappedResponse is MessageApiResponse) {
                            mappedResponse.headers = response.raw().headers
                            mappedResponse.setMoreDataAvailable(response.body()?.moreDataAvailable == true)
                            return SiqResult.success(mappedResponse as Conversation)
                        }
                        return SiqResult.success(notNullResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }

                // A successful response without a body still counts as success
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let { notNullErrorBody ->
                    val errorResponse = notNullErrorBody.string().trim()
                    val e: ErrorResponseException = ErrorResponseException(errorResponse)

                    return SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        } catch (t: Throwable) {
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }

        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Uses the same response and error handling as inviteOperator, but the body carries only
     * operator_id.
     */
    suspend fun joinConversation(screenName: String?, conversationId: Long, operatorId: Long): SiqResult<Conversation> {
        val params = JSONObject()
        params.put("operator_id", operatorId)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            val response = conversationsApiService.joinConversation(screenName, conversationId, body)

            if (response.isSuccessful) {
                response.body()?.let { notNullResponse ->
                    try {
                        val mappedResponse: Any? = notNullResponse.data
                        if (mappedResponse is MessageApiResponse) {
                            mappedResponse.headers = response.raw().headers
                            mappedResponse.setMoreDataAvailable(response.body()?.moreDataAvailable == true)
                            return SiqResult.success(mappedResponse as Conversation)
                        }
                        return SiqResult.success(notNullResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }

                // A successful response without a body still counts as success
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let { notNullErrorBody ->
                    val errorResponse = notNullErrorBody.string().trim()
                    val e: ErrorResponseException = ErrorResponseException(errorResponse)

                    return SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        } catch (t: Throwable) {
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }

        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }
}
