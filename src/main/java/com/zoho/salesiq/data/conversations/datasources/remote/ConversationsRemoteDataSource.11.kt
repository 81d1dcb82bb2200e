package com.zoho.salesiq.data.conversations.datasources.remote

import com.zoho.salesiq.data.conversations.datasources.remote.responses.DetectedLanguageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.GdprConfigurationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse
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
 * Wraps TranslationsApiService calls so that every outcome, whether success, HTTP error or thrown
 * exception, comes back as a SiqResult rather than propagating.
 */
class ConversationsRemoteDataSource(
    private val translationsApiService: TranslationsApiService
) {

    /**
     * Fetches translations for one message in a conversation, returning the response's data
     * payload on success.
     */
    suspend fun getMessageTranslations(
        screenName: String,
        conversationId: Long,
        messageId: String,
    ): SiqResult<TranslatedMessageResponse> {
        return try {
            val response =
                translationsApiService.getMessageTranslations(screenName, conversationId, messageId)

            if (response.isSuccessful) {
                response.body()?.let { body ->
                    try {
                        // Message responses also carry the response headers and the more-data flag
                        (body.data as? MessageApiResponse)?.let { data ->
                            data.headers = response.raw().headers
                            // If the body's flag is absent, this defaults to false.
                            data.moreDataAvailable = response.body()?.moreDataAvailable ?: false
                            // This cast is checked only at runtime. If data is a
                            // MessageApiResponse but not a TranslatedMessageResponse, the
                            // ClassCastException is caught below and reported as InvalidResponse.
                            SiqResult.success(body.data as TranslatedMessageResponse)
                        } ?: run {
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: run {
                    // An empty body yields a Unit result
                    SiqResult(Unit)
                }
            } else {
                response.errorBody()?.let {
                    val errorResponse =
                        ErrorResponseException(message = it.string().trim())
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        errorResponse
                    )
                } ?: run {
                    // A non-success status with no error body is still a failure, carrying an
                    // Exception with no message.
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        Exception()
                    )
                }
            }
        } catch (e: Throwable) {
            // IOException, including a failure while reading the error body, maps to NetworkError.
            // IllegalArgumentException maps to InvalidRequest, and any other Throwable maps to
            // ErrorResponse.
            when (e) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        e
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        e
                    )
                }
            }
        }
    }

    /**
     * Asks the service to detect the language of a piece of text.
     */
    suspend fun detectLanguage(
        screenName: String,
        message: String
    ): SiqResult<DetectedLanguageResponse> {
        return try {
            // For the text "Hola", this serialises to {"mode":"detect","text":"Hola"}.
            val json = JSONObject().apply {
                put("mode", "detect")
                put("text", message)
            }

            // If the media type string failed to parse, toMediaTypeOrNull would return null and
            // the body would be sent without a content type.
            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response = translationsApiService.detectLanguage(screenName, requestBody)

            if (response.isSuccessful) {
                response.body()?.let { body ->
                    try {
                        (body.data as? MessageApiResponse)?.let { data ->
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable ?: false
                            // The same runtime cast as in getMessageTranslations applies, and a
                            // mismatch is reported as InvalidResponse.
                            SiqResult.success(body.data as DetectedLanguageResponse)
                        } ?: run {
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: run {
                    // An empty body yields a Unit result, as in getMessageTranslations.
                    SiqResult(Unit)
                }
            } else {
                response.errorBody()?.let {
                    val errorResponse =
                        ErrorResponseException(message = it.string().trim())
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        errorResponse
                    )
                } ?: run {
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        Exception()
                    )
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        e
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        e
                    )
                }
            }
        }
    }

    /**
     * Sets the language of a conversation, sending the code as JSON.
     */
    suspend fun updateConversationLanguage(
        screenName: String,
        conversationId: Long,
        languageCode: String
    ): SiqResult<GdprConfigurationResponse> {
        return try {

            val json = JSONObject().apply {
                // For the code "fr", this serialises to {"language_code":"fr"}.
                put("language_code", languageCode)
            }

            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response = translationsApiService.updateConversationLanguage(
                screenName,
                conversationId,
                requestBody
            )

            if (response.isSuccessful) {
                response.body()?.let { body ->
                    try {
                        (body.data as? MessageApiResponse)?.let { data ->
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable ?: false
                            // The same runtime cast as in getMessageTranslations applies, and a
                            // mismatch is reported as InvalidResponse.
                            SiqResult.success(body.data as GdprConfigurationResponse)
                        } ?: run {
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: run {
                    // An empty body yields a Unit result, as in getMessageTranslations.
                    SiqResult(Unit)
                }
            } else {
                response.errorBody()?.let {
                    val errorResponse =
                        ErrorResponseException(message = it.string().trim())
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        errorResponse
                    )
                } ?: run {
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        Exception()
                    )
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        e
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        e
                    )
                }
            }
        }
    }

}
