/*
 * Declares the Retrofit endpoints for reading and changing a visitor's chat messages. Retrofit
 * fills each {segment} from its @Path argument and each query parameter from its @Query argument.
 * Every call is a suspend function whose response is wrapped in ApiResult around
 * SalesIQRestResponse. That response holds a message list for the two fetches, a
 * FormResponse.Message for the context call and Unit for the writes. Paths without a leading slash
 * resolve against the base URL's path.
 */
package unnamed

import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VisitorMessagesApi {

    /**
     * The conversationId argument fills the zldt segment under visitors, not a conversations path.
     * A null from is left out of the query, so the request then carries only limit.
     */
    @GET("visitor/v2/{screen_name}/visitors/{zldt}/messages")
    suspend fun getMessages(
        @Path("screen_name") screenName: String,
        @Path("zldt") conversationId: String,
        @Query("limit") limit: Int,
        @Query("from") from: String?
    ): ApiResult<SalesIQRestResponse<List<MessageResponse>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL. The body is sent as given, so callers set its content type and encoding.
     */
    @POST("/visitor/v2/{screen_name}/conversations/{avuid}/context")
    suspend fun getConversationContext(
        @Path("screen_name") screenName: String,
        @Path("avuid") avuid: String,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<FormResponse.Message>>

    /**
     * Posts a reply to the message named by message_uid, and the body's format is left entirely to
     * the caller.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}/reply")
    suspend fun replyToMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_uid") messageUId: String,
        @Body body: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun updateMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_uid") messageUId: String,
        @Body body: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    /**
     * Carries no body, since the message is identified only by path segments.
     */
    @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}/read")
    suspend fun markMessageRead(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_uid") messageId: String
    ): ApiResult<SalesIQRestResponse<Unit>>

    /**
     * Every query parameter is nullable and Retrofit drops the null ones. One method therefore
     * serves any mix of message id, time range, limits and sync time, and only non-null values
     * reach the URL.
     */
    @GET("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun getMessageUpdates(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Query("message_id") messageUId: String?,
        @Query("from") from: String?,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("limit") limit: Int?,
        @Query("before_limit") beforeLimit: Int?,
        @Query("after_limit") afterLimit: Int?,
        @Query("sync_time") syncTime: Long?
    ): ApiResult<SalesIQRestResponse<List<MessageResponse>>>

    /**
     * Sends an HTTP DELETE with no body, and the response payload is Unit.
     */
    @DELETE("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun deleteMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_uid") messageUId: String
    ): ApiResult<SalesIQRestResponse<Unit>>
}
