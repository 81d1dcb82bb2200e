package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationsCount
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException

// Remote calls for conversation data; each maps the API response and any error to a SiqResult.
class ConversationsRemoteDataSource(private val conversationsApiService: ConversationsApiService) {

    suspend fun markConversationAsRead(
        screenName: String,
        conversationId: Long
    ): SiqResult<JsonObject> {
        // Every return inside this block leaves the whole function, so the mapping below only sees
        // thrown exceptions or the null result.
        val result = runCatching {
            val response = conversationsApiService.markConversationAsRead(screenName, conversationId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Failures while reading the body, such as a failed cast, become
                    // InvalidResponse instead of the ErrorResponse used for other thrown errors.
                    runCatching {
                        if ((body.data as Any?) is MessageApiResponse) {
                            val data = body.data as MessageApiResponse
                            // Attaches the raw HTTP response headers to the data object before it
                            // is returned.
                            data.headers = response.raw().headers
                            // The flag is read from the response wrapper. A missing or null flag
                            // counts as false.
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as JsonObject)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful response with a null body returns SiqResult(Unit) instead of parsed
                // data.
                return SiqResult(Unit)
            }
            response.errorBody()?.let { errorBody ->
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            // Reached only when an unsuccessful response has no error body. The null result
            // carries no exception, so it ends as UnknownError below.
            null
        }
        // Map failures of the call itself to the matching error type
        val error = result.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Same flow as markConversationAsRead: early returns for body or error body, and thrown errors
     * mapped by type.
     */
    suspend fun getConversationsCounts(
        screenName: String?,
        status: String?,
        monitorId: Long?
    ): SiqResult<ConversationsCount> {
        val result = runCatching {
            val response = conversationsApiService.getConversationsCounts(
                screenName, status, monitorId?.toString()
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    runCatching {
                        if ((body.data as Any?) is MessageApiResponse) {
                            val data = body.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as ConversationsCount)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful response with a null body returns SiqResult(Unit), not a
                // ConversationsCount.
                return SiqResult(Unit)
            }
            response.errorBody()?.let { errorBody ->
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            null
        }
        // Map failures of the call itself to the matching error type
        val error = result.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Same flow as markConversationAsRead. A null moreDataKey is passed through unchanged.
     */
    suspend fun getVisitorFootPrint(
        screenName: String?,
        uuid: String?,
        moreDataKey: String?,
    ): SiqResult<JsonElement> {
        val result = runCatching {
            val response =
                conversationsApiService.getVisitorFootPrint(
                    screenName,
                    uuid,
                    moreDataKey
                )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    runCatching {
                        if ((body.data as Any?) is MessageApiResponse) {
                            val data = body.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as JsonElement)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful response with a null body returns SiqResult(Unit), not a
                // JsonElement.
                return SiqResult(Unit)
            }
            response.errorBody()?.let { errorBody ->
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            null
        }
        // Map failures of the call itself to the matching error type
        val error = result.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }
}
