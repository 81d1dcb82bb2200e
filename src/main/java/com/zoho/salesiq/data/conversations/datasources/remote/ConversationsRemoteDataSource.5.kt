package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonObject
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

/**
 * Wraps ConversationsApiService calls and turns each HTTP response or thrown error into a
 * SiqResult.
 */
class ConversationsRemoteDataSource(
    private val conversationsApiService: ConversationsApiService
) {

    suspend fun updateVisitorInfo(
        screenName: String,
        conversationId: Long,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?
    ): SiqResult<JsonObject> {
        val json = JSONObject().apply {
            // Null fields are left out of the body instead of being sent as JSON null, so only the
            // fields given are sent.
            lastName?.let { put("last_name", it) }
            email?.let { put("email", it) }
            phone?.let { put("phone", it) }
        }

        // With every included field null the object is empty, so no request is made and
        // InvalidRequest is returned at once.
        if (json.length() <= 0) {
            return SiqResult.failure(SiqError.Type.InvalidRequest, Exception())
        }

        val jsonString = json.toString()
        val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            val response = conversationsApiService.updateVisitorInfo(screenName, conversationId, body)
            if (response.isSuccessful) {
                response.body()?.let {
                    return try {
                        val apiResponse =
                            if (it.data is MessageApiResponse) {
                                it.data as MessageApiResponse
                            } else {
                                // This return leaves the whole function, so a payload that is not
                                // a MessageApiResponse is returned as-is, without headers or
                                // paging flag.
                                return SiqResult.success(it.data)
                            }
                        // Message responses also carry the raw headers and the paging flag
                        apiResponse.headers = response.raw().headers
                        // A missing body or a null flag both count as no more data.
                        apiResponse.isMoreDataAvailable = (response.body()?.moreDataAvailable == true)
                        SiqResult.success(apiResponse as JsonObject)
                    } catch (exp: Throwable) {
                        // A failure while casting or copying headers is reported as
                        // InvalidResponse, not through the outer exception mapping.
                        SiqResult.failure(SiqError.Type.InvalidResponse, exp)
                    }
                }
                // Successful response without a body
                return SiqResult(Unit)
            } else {
                // The error body is read in full and trimmed before being wrapped; a failed
                // response without an error body falls through to UnknownError.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody = it.string().trim())
                    )
                }
            }
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (exception: Throwable) {
            // IOException maps to NetworkError and IllegalArgumentException to InvalidRequest; any
            // other throwable is reported as ErrorResponse.
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    exception
                )
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        }
    }

    suspend fun closeConversation(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {
        val json = JSONObject().apply {
            // The operator id is sent as a JSON number, not a string.
            put("operator_id", operatorId)
        }

        return try {
            // Building the body inside the try means a failure there is mapped like a failed call.
            val jsonString = json.toString()
            val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response =
                conversationsApiService.closeConversation(screenName, conversationId, body)
            if (response.isSuccessful) {
                response.body()?.let {
                    return try {
                        val apiResponse =
                            if (it.data is MessageApiResponse) {
                                it.data as MessageApiResponse
                            } else {
                                return SiqResult.success(it.data)
                            }
                        // Message responses also carry the raw headers and the paging flag
                        apiResponse.headers = response.raw().headers
                        apiResponse.isMoreDataAvailable = (response.body()?.moreDataAvailable == true)
                        SiqResult.success(apiResponse as Conversation)
                    } catch (exp: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, exp)
                    }
                }
                // Successful response without a body
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody = it.string().trim())
                    )
                }
            }
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (exception: Throwable) {
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    exception
                )
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        }
    }

    /**
     * Sends no request body, only the screen name and conversation id.
     */
    suspend fun closeMissedConversation(
        screenName: String,
        conversationId: Long
    ): SiqResult<Conversation> {
        return try {
            val response =
                conversationsApiService.closeMissedConversation(screenName, conversationId)
            if (response.isSuccessful) {
                response.body()?.let {
                    return try {
                        val apiResponse =
                            if (it.data is MessageApiResponse) {
                                it.data as MessageApiResponse
                            } else {
                                return SiqResult.success(it.data)
                            }
                        // Message responses also carry the raw headers and the paging flag
                        apiResponse.headers = response.raw().headers
                        apiResponse.isMoreDataAvailable = (response.body()?.moreDataAvailable == true)
                        SiqResult.success(apiResponse as Conversation)
                    } catch (exp: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, exp)
                    }
                }
                // Successful response without a body
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody = it.string().trim())
                    )
                }
            }
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (exception: Throwable) {
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    exception
                )
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        }
    }

}
