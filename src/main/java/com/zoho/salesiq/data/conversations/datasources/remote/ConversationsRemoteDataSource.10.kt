package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonArray
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageDetailsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Wraps the conversation and translation API services. Every call returns a SiqResult instead of
 * throwing.
 */
class ConversationsRemoteDataSource(
    private val conversationsApiService: ConversationsApiService,
    private val translationsApiService: TranslationsApiService
) {

    /**
     * Results, errors and thrown exceptions are handled the same way as in getTranslatedMessages
     * and translateMessage.
     */
    suspend fun getIntegrationDetails(
        screenName: String,
        conversationId: Long,
        service : String
    ): SiqResult<JsonArray> {
        return try {
            val response =
                conversationsApiService.getIntegrationDetails(screenName, conversationId, service)
            if (response.isSuccessful) {
                // A successful response with no body is not a failure: it yields SiqResult(Unit)
                // instead of a data result.
                response.body()?.let {
                    // Failures while reshaping a delivered payload are reported as InvalidResponse
                    // here, so the outer catch only sees failures of the call itself.
                    try {
                        // Message payloads also get the raw headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            // A missing body or an absent flag both count as false, so callers
                            // never see a null flag.
                            data.moreDataAvailable =
                                response.body()?.moreDataAvailable == true
                            SiqResult.success(data as JsonArray)

                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {

                // The whole error body is read as text and trimmed before it is passed on. OkHttp
                // lets a body be read only once, so nothing else may read it after this.
                val errorResponse = response.errorBody()?.let {
                    ErrorResponseException(it.string().trim())
                }

                // A non-2xx response with no error body becomes UnknownError with an empty
                // Exception.
                if (errorResponse != null)
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception = errorResponse)
                else
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Call failures are mapped by type: an IOException is a NetworkError, an
            // IllegalArgumentException is an InvalidRequest, and anything else is an
            // ErrorResponse.
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is java.lang.IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )
                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
                }
            }

        }
    }

    /**
     * Screen name and time bounds are nullable and are passed through to the service unchanged.
     */
    suspend fun getTranslatedMessages(screenName: String?, conversationId : Long, fromTime: Long?, toTime: Long?)
    : SiqResult<List<TranslatedMessageDetailsResponse>> {
        return try {
            val response = translationsApiService.getTranslatedMessages(screenName, conversationId, fromTime, toTime)
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Message payloads also get the raw headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable =
                                response.body()?.moreDataAvailable == true
                            SiqResult.success(data as List<TranslatedMessageDetailsResponse>)

                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {

                val errorResponse = response.errorBody()?.let {
                    ErrorResponseException(it.string().trim())
                }

                if (errorResponse != null)
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception = errorResponse)
                else
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is java.lang.IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )
                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
                }
            }

        }
    }



    suspend fun translateMessage(
        screenName: String,
        conversationId: Long,
        message : String
    ): SiqResult<List<TranslatedMessageResponse>> {
        return try {
            // JSONObject escapes the text, so quotes in the message stay valid JSON. For example,
            // hi "x" is sent as {"message":"hi \"x\""}.
            val jsonObject = JSONObject()
            jsonObject.put("message", message)
            // The media type literal is well formed, so toMediaTypeOrNull returns a type here and
            // the body carries the JSON content type.
            val postBody =
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response =
                translationsApiService.translateMessage(screenName, conversationId, postBody)
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Message payloads also get the raw headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable =
                                response.body()?.moreDataAvailable == true
                            SiqResult.success(data as List<TranslatedMessageResponse>)

                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {

                val errorResponse = response.errorBody()?.let {
                    ErrorResponseException(it.string().trim())
                }

                if (errorResponse != null)
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception = errorResponse)
                else
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is java.lang.IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )
                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
                }
            }

        }
    }




}
