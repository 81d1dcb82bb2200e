/*
 * Declares the Retrofit endpoints for chat translation: listing supported languages, translating
 * one message or a batch, fetching translated messages for a time window, detecting a text's
 * language, and setting or clearing a conversation's detected language. Every call is scoped by a
 * screen name path segment and sends the same channel header. Each returns a Retrofit Response
 * wrapping a SiqRestResponse, so HTTP error statuses arrive as values to check rather than as
 * exceptions.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.DetectedLanguageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.GdprConfigurationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageDetailsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations; every method is a suspend
 * call, so it must run inside a coroutine.
 */
interface TranslationsApiService {

    @GET("api/v2/{screen_name}/translations/languages")
    @Headers("X-SIQ-Channel: android")
    suspend fun getSupportedLanguages(
        @Path("screen_name") screenName : String,
    ): Response<SiqRestResponse<SupportedLanguagesResponse>>

    /**
     * Issues a PUT with no request body despite its name; the message id goes in the path as a
     * string while the conversation id is a Long.
     */
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_id}/translation")
    @Headers("X-SIQ-Channel: android")
    suspend fun getMessageTranslations(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Path("message_id") messageId: String,
    ): Response<SiqRestResponse<TranslatedMessageResponse>>

    /**
     * Retrofit leaves a null fromTime or toTime out of the query string, so either end of the
     * window can stay open; screenName must be non-null at call time, as Retrofit rejects a null
     * path value.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/translate")
    @Headers("X-SIQ-Channel: android")
    suspend fun getTranslatedMessages(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
    ): Response<SiqRestResponse<List<TranslatedMessageDetailsResponse>>>

    /**
     * The caller builds the RequestBody, including its media type, and the reply is a list of
     * translations.
     */
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/translatemessage")
    @Headers("X-SIQ-Channel: android")
    suspend fun translateMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body requestBody: RequestBody,
    ): Response<SiqRestResponse<List<TranslatedMessageResponse>>>


    @POST("api/v2/{screen_name}/translations")
    @Headers("X-SIQ-Channel: android")
    suspend fun detectLanguage(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody,
    ): Response<SiqRestResponse<DetectedLanguageResponse>>

    /**
     * POST and DELETE share this path; the POST reply is parsed as GdprConfigurationResponse.
     */
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/detected_language")
    @Headers("X-SIQ-Channel: android")
    suspend fun updateConversationLanguage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body requestBody: RequestBody,
    ): Response<SiqRestResponse<GdprConfigurationResponse>>

    /**
     * Sends no body and carries a Unit payload, so success is read only from the status and the
     * envelope.
     */
    @DELETE("api/v2/{screen_name}/conversations/{conversation_id}/detected_language")
    @Headers("X-SIQ-Channel: android")
    suspend fun deleteDetectedLanguage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
    ): Response<SiqRestResponse<Unit>>
}
