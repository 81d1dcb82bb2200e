package unnamed

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import okhttp3.RequestBody
import retrofit2.http.Body as BodyParam
import retrofit2.http.HeaderMap as HeaderMapParam
import retrofit2.http.POST as HttpPost
import retrofit2.http.PUT as HttpPut
import retrofit2.http.Path as PathParam

interface RemoteConversationApi {

    /**
     * postLeaveMessage is the only call here that uses PUT rather than POST.
     */
    @RequestMarker
    @HttpPut("visitor/v2/{screen_name}/conversations/leavemessage")
    suspend fun postLeaveMessage(
        @PathParam("screen_name") screenName: String,
        @HeaderMapParam headers: Map<String, String>,
        @BodyParam requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    @HttpPost("visitor/v2/{screen_name}/conversations/{conversation_id}/mail")
    suspend fun sendConversationMail(
        @PathParam("screen_name") screenName: String,
        @PathParam("conversation_id") conversationId: String,
        @BodyParam requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    @RequestMarker
    @HttpPost("visitor/v2/{screen_name}/conversations/{conversation_id}/join")
    suspend fun joinConversation(
        @PathParam("screen_name") screenName: String,
        @PathParam("conversation_id") conversationId: String,
        @BodyParam requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>

    /**
     * Same path and verb as sendMissedMessage, but with no request body.
     */
    @HttpPost("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun getMissedConversation(
        @PathParam("screen_name") screenName: String,
        @PathParam("conversation_id") conversationId: String
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * Same endpoint as getMissedConversation; this variant sends a request body.
     */
    @HttpPost("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun sendMissedMessage(
        @PathParam("screen_name") screenName: String,
        @PathParam("conversation_id") conversationId: String,
        @BodyParam requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * headers are passed per call as a map, so every entry is sent with this request.
     */
    @RequestMarker
    @HttpPost("visitor/v2/{screen_name}/conversations")
    suspend fun createConversation(
        @PathParam("screen_name") screenName: String,
        @HeaderMapParam headers: Map<String, String>,
        @BodyParam requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<ConversationResponse>>

    /**
     * The visitor ends the conversation (as `WmsApi.endConversation` of the
     * older repository did): path and body inferred.
     */
    @RequestMarker
    @HttpPost("visitor/v2/{screen_name}/conversations/{conversation_id}/end")
    suspend fun endConversation(
        @PathParam("screen_name") screenName: String,
        @PathParam("conversation_id") conversationId: String,
        @HeaderMapParam headers: Map<String, String>,
        @BodyParam requestBody: RequestBody
    ): ApiResult<SalesIQRestResponse<Unit>>
}
