package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

// Suspend calls that fetch recent chats, block a visitor's IP and update the typing status,
// with handling of their responses.
class ConversationsRemoteDataSource(
    private val conversationsApiService: ConversationsApiService
) {

    suspend fun getRecentChatsByUvid(
        screenName: String,
        uvid: String,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        index: Int?
    ): SiqResult<List<Conversation>> {
        // A null from handleApiResponse falls through to the trailing elvis and becomes
        // UnknownError.
        return try {
            val response = conversationsApiService.getRecentChatsByUvid(
                screenName, uvid, limit, fromTime, toTime, index
            )
            handleApiResponse(response)
        } catch (e: Throwable) {
            // IOException maps to NetworkError and IllegalArgumentException to InvalidRequest;
            // every other throwable is reported as ErrorResponse.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    suspend fun blockVisitorIp(
        screenName: String,
        conversationId: Long
    ): SiqResult<JsonObject> {
        return try {
            val response = conversationsApiService.blockVisitorIp(
                screenName, conversationId
            )
            handleApiResponse(response)
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    suspend fun updateMessageTypingStatus(
        screenName: String,
        conversationId: Long,
        status: String
    ): SiqResult<Unit> {
        return try {
            // The request body is a single-field JSON object, e.g. status "typing" gives
            // {"status":"typing"}.
            val jsonString = JSONObject().apply {
                put("status", status)
            }.toString()
            val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = conversationsApiService.updateMessageTypingStatus(
                screenName, conversationId, body
            )
            handleApiResponse(response)
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    // Returns null for an unsuccessful response without an error body.
    private inline fun <T> handleApiResponse(response: Response<SiqRestResponse<T>>): SiqResult<T>? {
        if (response.isSuccessful) {
            // A successful response with no body is reported as success carrying Unit, which fits
            // updateMessageTypingStatus's SiqResult<Unit>.
            return response.body()?.let { siqRestResponse ->
                try {
                    when (val data = siqRestResponse.data) {
                        is MessageApiResponse -> {
                            // Only MessageApiResponse payloads get the raw HTTP headers and the
                            // envelope's moreDataAvailable flag; an absent flag counts as false.
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            SiqResult.success(data as T)
                        }
                        else -> SiqResult.success(data)
                    }
                } catch (e: Throwable) {
                    // Any exception while unpacking a successful body is reported as
                    // InvalidResponse, not a network failure.
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } ?: SiqResult.success(Unit as T)
        } else {
            // A failed response with no error body yields null here, which each caller turns into
            // UnknownError. Otherwise the trimmed error body text becomes the ErrorResponse
            // message.
            return response.errorBody()?.let { responseBody ->
                val errorResponse = ErrorResponseException(responseBody.string().trim())
                SiqResult.failure(SiqError.Type.ErrorResponse, errorResponse)
            }
        }
    }
}
