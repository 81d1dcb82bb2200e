/*
 * Declares suspend endpoints for one conversation's messages, reopen state and proactive sends,
 * all under api/v2/{screen_name}. Each placeholder in a path is filled from the parameter whose
 * annotation gives the same name. Every method carries the same X-SIQ-Channel: android line. Four
 * of the five calls that take a caller-built RequestBody return SiqRestResponse<Unit>;
 * updateMessage instead returns the resulting MessageResponse. Reads return a message list, a
 * single message or a reopen status, each wrapped in SiqRestResponse inside c0d.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.ReopenChannelConversationResponse

import okhttp3.RequestBody

interface ChatConversationApi {

    /**
     * The caller-built body goes to the conversation's messages path; conversationId is a Long
     * here while message identifiers elsewhere are Strings.
     */
    @w17("X-SIQ-Channel: android")
    @ieb("api/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h71 body: RequestBody,
    ): c0d<SiqRestResponse<Unit>>

    /**
     * Uses the same path as sendMessage, with the replied-to message's uid and a /reply suffix
     * appended.
     */
    @w17("X-SIQ-Channel: android")
    @ieb("api/v2/{screen_name}/conversations/{conversation_id}/messages/{uid}/reply")
    suspend fun replyToMessage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @sjb("uid") uid: String,
        @h71 body: RequestBody,
    ): c0d<SiqRestResponse<Unit>>

    /**
     * Shares its path with fetchReopenStatus; the two differ only in their method annotation and
     * in this one taking a body.
     */
    @w17("X-SIQ-Channel: android")
    @ieb("api/v2/{screen_name}/conversations/{conversation_id}/reopen")
    suspend fun reopenConversation(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h71 body: RequestBody,
    ): c0d<SiqRestResponse<Unit>>

    /**
     * Reads the reopen state of the same path without a body, decoded into
     * ReopenChannelConversationResponse.
     */
    @nl6("api/v2/{screen_name}/conversations/{conversation_id}/reopen")
    @w17("X-SIQ-Channel: android")
    suspend fun fetchReopenStatus(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
    ): c0d<SiqRestResponse<ReopenChannelConversationResponse>>

    /**
     * Targets one message by its string uid; no body is sent and the success payload is Unit.
     */
    @w17("X-SIQ-Channel: android")
    @t54("/api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun deleteMessage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @sjb("message_uid") messageUId: String,
    ): c0d<SiqRestResponse<Unit>>

    /**
     * Marks a message as read. No body.
     */
    @w17("X-SIQ-Channel: android")
    @jeb("/api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}/read")
    suspend fun markMessageRead(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @sjb("message_uid") messageUId: String,
    ): c0d<SiqRestResponse<Unit>>

    /**
     * Fetches messages for a conversation with a pivot message UID.
     */
    @w17("X-SIQ-Channel: android")
    @nl6("api/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun fetchMessages(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h9c("message_id") messageUid: String,
        @h9c("before_limit") beforeLimit: Int?,
        @h9c("after_limit") afterLimit: Int?,
    ): c0d<SiqRestResponse<MessageApiResponse>>

    /**
     * Fetches messages by time range.
     */
    @w17("X-SIQ-Channel: android")
    @nl6("api/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun fetchMessagesByTime(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @h9c("limit") limit: Int?,
        @h9c("from_time") fromTime: Long?,
        @h9c("to_time") toTime: Long?,
        @h9c("sync_time") syncTime: Long?,
        @h9c("from") from: String?,
    ): c0d<SiqRestResponse<MessageApiResponse>>

    /**
     * Keyed by the visitor's uvid instead of a conversation id, with the limit and time-window
     * arguments of fetchMessagesByTime but without sync_time and from.
     */
    @w17("X-SIQ-Channel: android")
    @nl6("api/v2/{screen_name}/visitors/{uvid}/messages")
    suspend fun fetchVisitorMessages(
        @sjb("screen_name") screenName: String,
        @sjb("uvid") uvid: String,
        @h9c("limit") limit: Int?,
        @h9c("from_time") fromTime: Long?,
        @h9c("to_time") toTime: Long?,
    ): c0d<SiqRestResponse<MessageApiResponse>>

    /**
     * Same path and annotation as markMessageRead minus the /read suffix, but it sends a body and
     * returns the updated MessageResponse.
     */
    @w17("X-SIQ-Channel: android")
    @jeb("/api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun updateMessage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @sjb("message_uid") messageUId: String,
        @h71 body: RequestBody,
    ): c0d<SiqRestResponse<MessageResponse>>

    /**
     * Only screenName fills the path, so no conversation id is involved and the body must carry
     * everything else.
     */
    @w17("X-SIQ-Channel: android")
    @jeb("api/v2/{screen_name}/conversations/proactive")
    suspend fun sendProactive(
        @sjb("screen_name") screenName: String,
        @h71 body: RequestBody,
    ): c0d<SiqRestResponse<Unit>>

    /**
     * messageId fills the last path segment; unmask is a non-null Boolean, so every call must
     * state it.
     */
    @w17("X-SIQ-Channel: android")
    @nl6("api/v2/{screen_name}/conversations/{conversation_id}/messages/{message_id}")
    suspend fun fetchMessage(
        @sjb("screen_name") screenName: String,
        @sjb("conversation_id") conversationId: Long,
        @sjb("message_id") messageId: String,
        @h9c("unmask") unmask: Boolean,
    ): c0d<SiqRestResponse<MessageResponse>>
}
