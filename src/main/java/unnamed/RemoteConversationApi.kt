/*
 * Declares Retrofit suspend endpoints for visitor conversations, all under
 * visitor/v2/{screen_name}/conversations, with screen_name filled from the screenName argument.
 * Each call returns an ApiResult wrapping a SalesIQRestResponse whose payload is either a
 * ConversationResponse or Unit. Calls that take a RequestBody send it as the raw body, so callers
 * must build and encode it themselves. Calls with a HeaderMap add those headers to that request
 * only.
 */
package unnamed

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RemoteConversationApi {

    /**
     * This is the only PUT here, and its path has no conversation id, so the server gets the
     * message only from the body and headers and answers with a ConversationResponse.
     */
    @RequestMarker
    @PUT("visitor/v2/{screen_name}/conversations/leavemessage")
    suspend fun postLeaveMessage(
        @Path("screen_name") screenName: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * Returns a Unit payload, so the caller can only tell whether the mail went through from the
     * ApiResult and the response wrapper.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/mail")
    suspend fun sendConversationMail(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    @RequestMarker
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/join")
    suspend fun joinConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    /**
     * Uses the same POST path as sendMissedMessage but sends no body.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun getMissedConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * Same POST missed endpoint as getMissedConversation, this time with a caller-built body.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun sendMissedMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * Unlike the calls above, the path carries no conversation id, since the response is the
     * conversation returned by the server.
     */
    @RequestMarker
    @POST("visitor/v2/{screen_name}/conversations")
    suspend fun createConversation(
        @Path("screen_name") screenName: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * The visitor ends the conversation (as `WmsApi.endConversation` of the
     * older repository did): path and body inferred.
     */
    @RequestMarker
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/end")
    suspend fun endConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>
}
