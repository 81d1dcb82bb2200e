package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.IOException
import java.util.Hashtable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

private const val PARAM_NOTES = "notes"

private const val PARAM_MESSAGE_ID = "message_id"

/**
 * Wraps ConversationsApiService calls so that each one returns a SiqResult and never throws to the
 * caller.
 */
internal class ConversationsRemoteDataSource(
    private val conversationsApiService: ConversationsApiService,
) {
    /**
     * Fetches the notes of one conversation under the given screen name.
     */
    suspend fun getNotes(
        screenName: String,
        conversationId: Long,
    ): SiqResult<List<Hashtable<String, Any>>> = try {
        val response = conversationsApiService.getNotes(screenName, conversationId)

        if (response.isSuccessful) {
            // A successful response with no body gives SiqResult(Unit), not a failure.
            response.body()?.let { responseBody ->
                try {
                    val data = responseBody.data
                    val messageApiResponse = data as Any?
                    // Message responses also carry the raw headers and the more-data flag
                    if (messageApiResponse is MessageApiResponse) {
                        messageApiResponse.headers = response.raw().headers
                        // A missing flag counts as false, so only an explicit true marks that more
                        // data is available.
                        messageApiResponse.moreDataAvailable = (responseBody.moreDataAvailable == true)

                        @Suppress("UNCHECKED_CAST")
                        SiqResult.success(messageApiResponse as List<Hashtable<String, Any>>)
                    } else {
                        SiqResult.success(data)
                    }
                } catch (ex: Throwable) {
                    // Failures while reading the data or casting it are reported as
                    // InvalidResponse instead of going to the outer handler.
                    SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                }
            } ?: SiqResult(Unit)
        } else {
            // The error body text is trimmed and carried in the exception. With no error body the
            // result is UnknownError wrapping an empty Exception.
            response.errorBody()?.let {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()),
                )
            } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    } catch (ex: Throwable) {
        // Only errors from the call itself reach this point, because reading the body is caught
        // separately below. IOException maps to NetworkError, IllegalArgumentException to
        // InvalidRequest, and everything else to ErrorResponse.
        when (ex) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
        }
    }

    suspend fun addNote(
        screenName: String,
        conversationId: Long,
        messageId: String,
        note: String,
    ): SiqResult<JsonObject> {
        // The note text and the message id it belongs to are sent together as one JSON object.
        val jsonBody =
            JSONObject().apply {
                put(PARAM_NOTES, note)
                put(PARAM_MESSAGE_ID, messageId)
            }
        // The body is sent as UTF-8 JSON.
        val body =
            jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            val response = conversationsApiService.addNote(screenName, conversationId, body)

            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    try {
                        val data = responseBody.data
                        val messageApiResponse = data as Any?
                        // Message responses also carry the raw headers and the more-data flag
                        if (messageApiResponse is MessageApiResponse) {
                            messageApiResponse.headers = response.raw().headers
                            messageApiResponse.moreDataAvailable = (responseBody.moreDataAvailable == true)

                            SiqResult.success(messageApiResponse as JsonObject)
                        } else {
                            SiqResult.success(data)
                        }
                    } catch (ex: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim()),
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            // This uses the same mapping as getNotes: I/O errors are NetworkError, bad arguments
            // are InvalidRequest, and anything else is ErrorResponse.
            when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * A null limit is passed to the service as it is.
     */
    suspend fun getRecentChats(
        screenName: String,
        conversationId: Long,
        limit: Int? = null,
    ): SiqResult<List<Conversation>> = try {
        val response =
            conversationsApiService.getRecentChats(screenName, conversationId, limit)

        if (response.isSuccessful) {
            response.body()?.let { responseBody ->
                try {
                    val data = responseBody.data
                    val messageApiResponse = data as Any?
                    // Message responses also carry the raw headers and the more-data flag
                    if (messageApiResponse is MessageApiResponse) {
                        messageApiResponse.headers = response.raw().headers
                        messageApiResponse.moreDataAvailable = (responseBody.moreDataAvailable == true)

                        @Suppress("UNCHECKED_CAST")
                        SiqResult.success(messageApiResponse as List<Conversation>)
                    } else {
                        SiqResult.success(data)
                    }
                } catch (ex: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                }
            } ?: SiqResult(Unit)
        } else {
            response.errorBody()?.let {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()),
                )
            } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    } catch (ex: Throwable) {
        // This uses the same exception mapping as getNotes and addNote.
        when (ex) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
        }
    }

}
