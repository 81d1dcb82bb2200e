/*
 * Declares Retrofit endpoints for message-board messages and operator chats. Each call suspends
 * and returns the raw Response around a SiqRestResponse envelope, so callers can check the status
 * before reading the body. Every path is scoped by screen_name, and the operatorchats routes add
 * conversation_id for participants and messages. Retrofit leaves a query parameter out of the URL
 * when its argument is null, so callers pass null to skip a filter.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.OperatorConversation
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApiService {

    /**
     * Only this call carries the channel header, set to android.
     */
    @Headers("X-SIQ-Channel: android")
    @GET("api/v2/{screen_name}/conversations/messageboard/messages")
    suspend fun getMessageBoardMessages(
        @Path("screen_name") screenName: String,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("make_read") makeRead: String?,
        @Query("from") from: String?
    ): Response<SiqRestResponse<MessageApiResponse>>

    /**
     * Posts to the same path as the GET above; the caller builds and encodes the request body.
     */
    @POST("api/v2/{screen_name}/conversations/messageboard/messages")
    suspend fun sendMessageBoardMessage(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SiqRestResponse<Unit>>

    /**
     * sync is the only non-null query argument here, so it is always sent; the others drop out
     * when null.
     */
    @GET("api/v2/{screen_name}/operatorchats")
    suspend fun getOperatorConversations(
        @Path("screen_name") screenName: String,
        @Query("index") index: Int?,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("operator_id") operatorId: Long?,
        @Query("unread_only") unreadOnly: Boolean?,
        @Query("sync") sync: Boolean
    ): Response<SiqRestResponse<List<OperatorConversation>>>

    @POST("api/v2/{screen_name}/operatorchats")
    suspend fun createOperatorChat(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SiqRestResponse<OperatorConversation>>

    /**
     * Uses PUT on the participants sub-resource of one conversation and returns an
     * OperatorConversation.
     */
    @PUT("api/v2/{screen_name}/operatorchats/{conversation_id}/participants")
    suspend fun updateParticipants(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<OperatorConversation>>

    @POST("api/v2/{screen_name}/operatorchats/{conversation_id}/messages")
    suspend fun sendConversationMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Unit>>

    /**
     * Unlike getMessageBoardMessages, this takes an index and sends no channel header.
     */
    @GET("api/v2/{screen_name}/operatorchats/{conversation_id}/messages")
    suspend fun getConversationMessages(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: Long,
        @Query("index") index: Int?,
        @Query("limit") limit: Int?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("make_read") makeRead: String?,
        @Query("from") from: String?
    ): Response<SiqRestResponse<MessageApiResponse>>
}
