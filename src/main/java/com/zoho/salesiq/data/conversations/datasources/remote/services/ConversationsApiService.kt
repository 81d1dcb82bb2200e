/*
 * Declares the Retrofit endpoints for conversation work: listing, counts, single lookups, operator
 * actions such as accept, join, assign, transfer and close, visitor details, notes, scheduled
 * closing, typing status and threads. Every path is scoped by a screen name, and every method
 * sends the X-SIQ-Channel header. Each method returns a Response wrapping SiqRestResponse, so its
 * result fits makeRetrofitRestCall, which unwraps the data or maps the failure into a SiqResult.
 * Request bodies arrive as prebuilt RequestBody objects, so callers serialize the JSON themselves
 * before calling.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.services

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationThreadResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationVisitorInfoResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationsCount
import java.util.Hashtable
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
 * Retrofit generates the implementation; because each suspend method returns Response, a non-2xx
 * status comes back as a value with an error body instead of being thrown.
 */
interface ConversationsApiService {
    /**
     * Null query arguments are left out of the URL, so only the filters given are sent; index and
     * limit page the list, and the two times bound the update window. By default results are
     * sorted by updated_time and deleted conversations are included.
     */
    @GET("api/v2/{screen_name}/conversations")
    @Headers("X-SIQ-Channel: android")
    suspend fun getConversationsList(
        @Path("screen_name") screenName: String?,
        @Query("limit") limit: Int?,
        @Query("index") index: Int?,
        @Query("updated_from_time") fromTime: Long?,
        @Query("updated_till_time") toTime: Long?,
        @Query("status") status: String?,
        @Query("monitor_ids") monitorId: String?,
        @Query("transfer_details") includeTransferDetails: Boolean?,
        @Query("sort_by") sortBy: String = "updated_time",
        @Query("include_deleted") includeDeleted: Boolean = true
    ): Response<SiqRestResponse<List<Conversation>>>

    /**
     * Status defaults to "waiting"; passing null explicitly drops the status filter from the
     * query.
     */
    @GET("api/v2/{screen_name}/conversations/counts")
    @Headers("X-SIQ-Channel: android")
    suspend fun getConversationsCounts(
        @Path("screen_name") screenName: String?,
        @Query("status") status: String? = "waiting",
        @Query("monitor_ids") monitorId: String?
    ): Response<SiqRestResponse<ConversationsCount>>

    /**
     * By default this asks for 30 events of the four listed types; a null moreKey is left out of
     * the query.
     */
    @GET("api/v2/{screen_name}/visitors/{uuid}/footprint")
    @Headers("X-SIQ-Channel: android")
    suspend fun getVisitorFootPrint(
        @Path("screen_name") screenName: String?,
        @Path("uuid") uuid: String?,
        @Query("more_key") moreKey: String?,
        @Query("event_type") eventType: String = "visitor_left,landed,navigated,custom_action",
        @Query("fetch_count") fetchCount: Int = 30
    ): Response<SiqRestResponse<JsonElement>>

    @GET("api/v2/{screen_name}/conversations/{conversation_id}")
    @Headers("X-SIQ-Channel: android")
    suspend fun getSingleConversation(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<Conversation>>

    @GET("api/v2/{screen_name}/conversations/{conversation_id}/recentchats")
    @Headers("X-SIQ-Channel: android")
    suspend fun getRecentChats(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Query("limit") limit: Int?
    ): Response<SiqRestResponse<List<Conversation>>>

    /**
     * Looks up chats by the visitor's uvid instead of a conversation id, with optional time
     * bounds, index and limit.
     */
    @GET("api/v2/{screen_name}/visitors/{uvid}/recentchats")
    @Headers("X-SIQ-Channel: android")
    suspend fun getRecentChatsByUvid(
        @Path("screen_name") screenName: String,
        @Path("uvid") uvid: String,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("index") index: Int?
    ): Response<SiqRestResponse<List<Conversation>>>


    /**
     * The updated conversation is returned, so callers can refresh their copy from the response.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/accept")
    suspend fun acceptTransfer(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>

    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/participants")
    suspend fun joinConversation(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>

    /**
     * Sent as POST, while most other conversation actions here use PUT.
     */
    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/assign")
    suspend fun assignOperator(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>


    /**
     * Sends a PUT with no body to the unread sub-path; the reply is kept as an untyped JsonObject.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/unread")
    suspend fun markConversationAsRead(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Uses the v1 portals path rather than v2, and sends an extra app version header beside the
     * channel header.
     */
    @Headers("X-SIQ-Channel: android", "X-App-Version: 2.11.0")
    @GET("api/v1/portals/{screen_name}/configurations/android")
    suspend fun getConfigurations(
        @Path("screen_name") screenName: String
    ): Response<SiqRestResponse<ConfigurationsResponse>>

    /**
     * Like accept, join and assign, this returns the updated conversation.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/pickup")
    suspend fun pickupChat(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>


    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/reject")
    suspend fun rejectTransfer(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>

    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/visitor")
    suspend fun getVisitorInfo(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<ConversationVisitorInfoResponse>>

    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/visitor")
    suspend fun updateVisitorInfo(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * POST with no body; the conversation id alone identifies whose IP is blocked.
     */
    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/blockip")
    suspend fun blockVisitorIp(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<JsonObject>>

    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/close")
    suspend fun closeConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>

    /**
     * Closes several conversations in one call; their identifiers go in the body, not the path,
     * and the reply is a raw JsonArray.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/close")
    suspend fun closeMultipleMissedConversation(
        @Path("screen_name") screenName: String,
        @Body body: RequestBody
    ): Response<SiqRestResponse<JsonArray>>

    /**
     * No body is sent, unlike the regular close endpoint, which takes one.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/missedclose")
    suspend fun closeMissedConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<Conversation>>

    /**
     * The data type is Unit, so callers learn only success or failure, not an updated
     * conversation.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/transfer")
    suspend fun transferChat(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    /**
     * screenName is nullable here, so a null value fails inside Retrofit before any request is
     * sent.
     */
    @Headers("X-SIQ-Channel: android")
    @PUT("api/v2/{screen_name}/conversations/{conversation_id}/invite")
    suspend fun inviteOperator(
        @Path("screen_name") screenName: String?,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Conversation>>

    /**
     * A null service is left out of the query; the integrations come back as an untyped JsonArray.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/integrations")
    @Headers("X-SIQ-Channel: android")
    suspend fun getIntegrationDetails(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Query("service") service: String?,
    ): Response<SiqRestResponse<JsonArray>>

    /**
     * Notes are sorted "desc" by default, and each note arrives as a Hashtable of raw fields, not
     * a typed model.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/notes")
    @Headers("X-SIQ-Channel: android")
    suspend fun getNotes(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Query("sortby") sortBy: String = "desc",
    ): Response<SiqRestResponse<List<Hashtable<String, Any>>>>

    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/notes")
    suspend fun addNote(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * Uses the same path as stopScheduledClose; POST with a body starts the scheduled close, and
     * DELETE cancels it.
     */
    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/close/schedule")
    suspend fun initScheduledClose(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<JsonObject>>

    @Headers("X-SIQ-Channel: android")
    @DELETE("api/v2/{screen_name}/conversations/{conversation_id}/close/schedule")
    suspend fun stopScheduledClose(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<JsonObject>>

    /**
     * The data type is Unit, so only the outcome of the status update is reported.
     */
    @Headers("X-SIQ-Channel: android")
    @POST("api/v2/{screen_name}/conversations/{conversation_id}/messagetypingstatus")
    suspend fun updateMessageTypingStatus(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    @GET("api/v2/{screen_name}/conversations/{conversation_id}/threads")
    @Headers("X-SIQ-Channel: android")
    suspend fun getConversationThreads(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long
    ): Response<SiqRestResponse<List<ConversationThreadResponse>>>

    /**
     * threadId travels as a String path segment, while the conversation id is a Long.
     */
    @GET("api/v2/{screen_name}/conversations/{conversation_id}/threads/{thread_id}/summary")
    @Headers("X-SIQ-Channel: android")
    suspend fun getThreadSummary(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Path("thread_id") threadId: String
    ): Response<SiqRestResponse<JsonElement>>
}
