/*
 * Declares the Retrofit endpoints for messages: sending, replying and editing, deleting, marking
 * as read, starting a proactive chat, and fetching messages by time range, around one message,
 * singly, or for a visitor. Each call is a suspend function that sends the android channel header.
 * Each one returns the raw Retrofit Response wrapping a SiqRestResponse, so HTTP errors come back
 * as values the caller must check rather than as exceptions.
 */
package com.zoho.salesiq.data.messages.datasource.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse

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
 * Retrofit builds the implementation at runtime, and MessagesDataModule creates the single shared
 * instance. A null path argument makes Retrofit throw before any request is sent, while a null
 * query argument is left out of the URL. Paths that start with a slash, as in delete, edit and
 * read, resolve against the host root of the base URL, not against the base URL's own path.
 */
interface MessageApiService {

    //Send Reply
    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/messages/{uid}/reply")
    suspend fun sendReplyMessage(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Path("uid") uid: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    //Start Proactive Chat
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/proactive")
    suspend fun startProactiveChat(
        @Path("screen_name") screenName: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    //Send Message
    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    //Delete Message
    @Headers("X-SIQ-Channel: android")
    @DELETE("/api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun deleteMessage(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Path("message_uid") messageUId: String?
    ): Response<SiqRestResponse<Unit>>

    //Edit message
    @Headers("X-SIQ-Channel: android")
    @PUT("/api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun editMessage(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Path("message_uid") messageUId: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<MessageResponse>>

    //Read conversation messages
    @Headers("X-SIQ-Channel: android")
    @PUT("/api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}/read")
    suspend fun readConversationMessages(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Path("message_uid") messageUId: String?
    ): Response<SiqRestResponse<Unit>>

    //Get proactive message
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/visitors/{uvid}/messages")
    suspend fun getProactiveMessage(
        @Path("screen_name") screenName: String?,
        @Path("uvid") uvid: String?,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
    ): Response<SiqRestResponse<MessageApiResponse>>

    /**
     * Because unmask is a non-null Boolean, the unmask query parameter is always sent, as either
     * true or false.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_id}")
    @Headers("X-SIQ-Channel: android")
    suspend fun getSingleMessage(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Path("message_id") messageId: String?,
        @Query("unmask") unmask: Boolean,
    ): Response<SiqRestResponse<MessageResponse>>

    /**
     * Uses the same path as getMessagesAsChunk but with time-based filters. Only the non-null
     * values among limit, from_time, to_time, sync_time and from are appended, so passing all
     * nulls requests the bare path with no filters.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/messages")
    @Headers("X-SIQ-Channel: android")
    suspend fun getMessages(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("sync_time") syncTime: Long?,
        @Query("from") from: String?,
    ): Response<SiqRestResponse<MessageApiResponse>>

    /**
     * Fetches messages around the given message id. before_limit and after_limit set how many
     * messages to take on each side of it, and either one is omitted when it is null.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/messages")
    @Headers("X-SIQ-Channel: android")
    suspend fun getMessagesAsChunk(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Query("message_id") messageUid: String?,
        @Query("before_limit") beforeLimit: Int?,
        @Query("after_limit") afterLimit: Int?,
    ): Response<SiqRestResponse<MessageApiResponse>>

}
