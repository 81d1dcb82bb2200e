/*
 * Declares Retrofit suspend endpoints for operator chats and the message board, each under a
 * screen_name path segment. Each one returns the raw Response around a SiqRestResponse, so HTTP
 * error codes reach the caller as values to check, while network failures are thrown from the
 * suspend call.
 */
package com.zoho.salesiq.data.operators.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.OperatorConversation
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OperatorConversationsApiService {
    /**
     * Returns the created conversation, and the caller decides the body's format.
     */
    @POST("api/v2/{screen_name}/operatorchats")
    suspend fun createOperatorConversation(
            @Path("screen_name") screenName: String?,
            @Body requestBody: RequestBody
    ): Response<SiqRestResponse<OperatorConversation>>

    /**
     * With a Unit payload, success can be read only from the status and the envelope.
     */
    @POST("api/v2/{screen_name}/operatorchats/{conversation_id}/messages")
    suspend fun sendMessageToOperatorConversation(
            @Path("screen_name") screenName: String?,
            @Path("conversation_id") conversationId: Long,
            @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    /**
     * The board has a fixed path, so no conversation id is passed.
     */
    @POST("api/v2/{screen_name}/conversations/messageboard/messages")
    suspend fun sendMessageToMessageBoard(
            @Path("screen_name") screenName: String?,
            @Body requestBody: RequestBody
    ): Response<SiqRestResponse<Unit>>

    /**
     * Retrofit leaves null query arguments out of the URL, so passing only fromTime sends just
     * from_time and leaves the rest to the server's defaults.
     */
    @GET("api/v2/{screen_name}/operatorchats/{conversation_id}/messages")
    suspend fun getOperatorConversationMessages(
            @Path("screen_name") screenName: String?,
            @Path("conversation_id") conversationId: Long,
            @Query("index") index: Int?,
            @Query("limit") limit: Int?,
            @Query("from_time") fromTime: Long?,
            @Query("to_time") toTime: Long?,
            @Query("make_read") makeRead: String?,
            @Query("from") from: String?
    ): Response<SiqRestResponse<MessageApiResponse>>

    /**
     * Unlike the chat fetch, this call takes no index, and the channel header is added to this
     * call alone.
     */
    @GET("api/v2/{screen_name}/conversations/messageboard/messages")
    @Headers("X-SIQ-Channel: android")
    suspend fun getMessageBoardTranscript(
            @Path("screen_name") screenName: String?,
            @Query("limit") limit: Int?,
            @Query("from_time") fromTime: Long?,
            @Query("to_time") toTime: Long?,
            @Query("make_read") makeRead: String?,
            @Query("from") from: String?
    ): Response<SiqRestResponse<MessageApiResponse>>

    /**
     * sync is the only argument with a default, so callers that leave it out still send sync=true.
     */
    @GET("api/v2/{screen_name}/operatorchats")
    suspend fun getOperatorConversations(
            @Path("screen_name") screenName: String?,
            @Query("index") index: Int?,
            @Query("limit") limit: Int?,
            @Query("from_time") fromTime: Long?,
            @Query("to_time") toTime: Long?,
            @Query("operator_id") operatorId: Long?,
            @Query("unread_only") unreadOnly: Boolean?,
            @Query("sync") sync: Boolean = true
    ): Response<SiqRestResponse<List<OperatorConversation>>>


    /**
     * Closing is a PUT with no body, and only the two path values identify the chat.
     */
    @PUT("api/v2/{screen_name}/operatorchats/{conversation_id}/close")
    suspend fun closeOperatorConversation(
            @Path("screen_name") screenName: String?,
            @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<Unit>>

    @PUT("api/v2/{screen_name}/operatorchats/{conversation_id}/participants")
    suspend fun addParticipantToOperatorConversation(
            @Path("screen_name") screenName: String?,
            @Path("conversation_id") conversationId: Long,
            @Body body: RequestBody
    ): Response<SiqRestResponse<OperatorConversation>>

    @HTTP(method = "DELETE", path = "api/v2/{screen_name}/operatorchats/{conversation_id}/participants", hasBody = true)
    suspend fun removeParticipantFromOperatorConversation(
            @Path("screen_name") screenName: String?,
            @Path("conversation_id") conversationId: Long,
            @Body body: RequestBody
    ): Response<SiqRestResponse<OperatorConversation>>

}
