package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

// Suspend calls that schedule and stop a conversation close and close several missed
// conversations at once, mapping each HTTP response or failure to a SiqResult.
class ConversationsRemoteDataSource(
    private val conversationsApiService: ConversationsApiService
) {

    /**
     * Sends a JSON body such as {"timer":30} for a timer of 30. Every outcome is returned as a
     * SiqResult, so this function never throws.
     */
    suspend fun initScheduledClose(screenName: String, conversationId: Long, timer: Int): SiqResult<JsonObject> {
        val requestBody = JSONObject().put("timer", timer).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            val response = conversationsApiService.initScheduledClose(screenName, conversationId, requestBody)

            if (response.isSuccessful) {
                // The let's value becomes the function's result. A successful response with no
                // body returns SiqResult(Unit), not a failure.
                response.body()?.let {
                    try {
                        if(it.data is MessageApiResponse){
                            return@let SiqResult.success((it.data as MessageApiResponse).also {
                                it.headers = response.raw().headers
                                // This is false when the envelope's flag is null, and the raw
                                // response headers are kept alongside the data.
                                it.moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as JsonObject)
                        }else{
                            return@let SiqResult.success(it.data as JsonObject)
                        }

                    } catch (ex: Throwable) {
                        // This returns from the whole function, so a failed cast is reported as
                        // InvalidResponse and never reaches the outer mapping.
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: return SiqResult(Unit)
            } else {
                // The trimmed error body text is carried in the exception. With no error body, the
                // result is UnknownError.
                return response.errorBody()?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            // An IOException means the request never completed and is reported as NetworkError.
            // Any other throwable, other than IllegalArgumentException, is reported as
            // ErrorResponse.
            return when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * This has no request body, but its response is handled the same way as in initScheduledClose.
     */
    suspend fun stopScheduledClose(screenName: String, conversationId: Long): SiqResult<JsonObject> {
        return try {
            val response = conversationsApiService.stopScheduledClose(
                screenName, conversationId)

            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        if(it.data is MessageApiResponse){
                            return@let SiqResult.success((it.data as MessageApiResponse).also {
                                it.headers = response.raw().headers
                                it.moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as JsonObject)
                        }else{
                            return@let SiqResult.success(it.data as JsonObject)
                        }

                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: return SiqResult(Unit)
            } else {
                return response.errorBody()?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            return when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * Success data must be a JsonArray. Any other shape becomes InvalidResponse.
     */
    suspend fun closeMultipleMissedConversation(screenName: String, conversationIds: List<Long>): SiqResult<JsonArray> {
        // The body is built before the try, so a failure while encoding the ids is not converted
        // into a SiqResult.
        val requestBody = JSONObject().put("ids", conversationIds).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            val response = conversationsApiService.closeMultipleMissedConversation(screenName, requestBody)

            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        if(it.data is MessageApiResponse){
                            return@let SiqResult.success((it.data as MessageApiResponse).also {
                                it.headers = response.raw().headers
                                it.moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as JsonArray)
                        }else{
                            return@let SiqResult.success(it.data as JsonArray)
                        }

                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: return SiqResult(Unit)
            } else {
                return response.errorBody()?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            return when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }
}
