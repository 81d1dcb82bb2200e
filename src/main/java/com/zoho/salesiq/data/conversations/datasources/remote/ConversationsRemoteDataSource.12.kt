package com.zoho.salesiq.data.conversations.datasources.remote

import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import okhttp3.ResponseBody

// Remote calls for conversation configurations and translation languages.
class ConversationsRemoteDataSource
constructor(
        private val conversationsApiService: ConversationsApiService,
        private val translationsApiService: TranslationsApiService
) {

    // Removes the detected language for one conversation of the given screen name. Success carries
    // no payload, and failures come back as SiqResult rather than being thrown.
    suspend fun deleteDetectedLanguage(
            screenName: String,
            conversationId: Long
    ): SiqResult<Unit> {
        return try {
            val response = translationsApiService.deleteDetectedLanguage(screenName, conversationId)
            when{
                response.isSuccessful -> {
                    when(val body = response.body()) {
                        // A successful reply with no body still yields a result rather than a
                        // failure.
                        null -> SiqResult(Unit)
                        else -> try {
                            when (val data = body.data) {
                                is MessageApiResponse -> {
                                    // The HTTP headers from the raw OkHttp response are attached
                                    // to the payload, so callers can read them without the
                                    // Retrofit response.
                                    data.headers = response.raw().headers()
                                    // Using == true means a missing flag counts as false. A null
                                    // body at this point also gives false.
                                    data.moreDataAvailable = response.body()?.moreDataAvailable == true
                                    SiqResult.success(data as Unit)
                                }
                                else -> SiqResult.success(body.data)
                            }
                        }catch (t: Throwable) {
                            // Anything thrown while unpacking a successful body is reported as
                            // InvalidResponse, not as a network or request error.
                            SiqResult.failure(SiqError.Type.InvalidResponse, t)
                        }
                    }
                }
                else -> {
                    // A non-2xx reply carries its trimmed error body text in
                    // ErrorResponseException. With no error body, the result is UnknownError with
                    // an empty exception.
                    when (val errorBody = response.errorBody()) {
                        is ResponseBody -> SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                        else -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
                    }
                }
            }
        }catch (t: Throwable) {
            // Exception mapping: IOException (connection, timeout) becomes NetworkError,
            // IllegalArgumentException becomes InvalidRequest, and every other throwable becomes
            // ErrorResponse.
            when(t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    // Fetches conversation configurations for the screen name. Success, error and thrown cases map
    // to SiqResult the same way as the other calls in this class.
    suspend fun getConfigurations(screenName: String): SiqResult<ConfigurationsResponse> {
        return try {
            val response = conversationsApiService.getConfigurations(screenName)
            when{
                response.isSuccessful -> {
                    when(val body = response.body()) {
                        null -> SiqResult(Unit)
                        else -> try {
                            when (val data = body.data) {
                                is MessageApiResponse -> {
                                    data.headers = response.raw().headers()
                                    data.moreDataAvailable = response.body()?.moreDataAvailable == true
                                    SiqResult.success(data as ConfigurationsResponse)
                                }
                                else -> SiqResult.success(body.data)
                            }
                        }catch (t: Throwable) {
                            SiqResult.failure(SiqError.Type.InvalidResponse, t)
                        }
                    }
                }
                else -> {
                    when (val errorBody = response.errorBody()) {
                        is ResponseBody -> SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                        else -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
                    }
                }
            }
        }catch (t: Throwable) {
            when(t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    // Fetches the translation languages available for the screen name, using the same result
    // mapping.
    suspend fun getSupportedLanguages(
            screenName: String
    ): SiqResult<SupportedLanguagesResponse> {
        return try {
            val response =
                    translationsApiService.getSupportedLanguages(screenName)
            when{
                response.isSuccessful -> {
                    when(val body = response.body()) {
                        null -> SiqResult(Unit)
                        else -> try {
                            when (val data = body.data) {
                                is MessageApiResponse -> {
                                    data.headers = response.raw().headers()
                                    data.moreDataAvailable = response.body()?.moreDataAvailable == true
                                    SiqResult.success(data as SupportedLanguagesResponse)
                                }
                                else -> SiqResult.success(body.data)
                            }
                        }catch (t: Throwable) {
                            SiqResult.failure(SiqError.Type.InvalidResponse, t)
                        }
                    }
                }
                else -> {
                    when (val errorBody = response.errorBody()) {
                        is ResponseBody -> SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                        else -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
                    }
                }
            }
        }catch (t: Throwable) {
            when(t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

}
