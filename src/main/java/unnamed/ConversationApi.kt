/*
 * Declares the HTTP endpoints that Retrofit implements for agent conversations, visitor data and
 * portal configuration, each as a suspend function. Every path starts with the screen_name
 * segment, so the same client can target a different portal on each call. Callers build every
 * RequestBody themselves, and Retrofit leaves nullable query arguments out of the URL when they
 * are null. Each result is a Response wrapping SiqRestResponse, so HTTP error codes come back as a
 * Response to inspect rather than as a thrown exception, while network failures still throw.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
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

interface ConversationApi {

	/**
	 * Pages through conversations with limit and index, optionally narrowed to an
	 * updated_from_time to updated_till_time window and by status, monitor or attender. Only
	 * include_deleted is non-nullable, so it is always sent as true or false.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations")
	suspend fun getConversations(
		@Path("screen_name") screenName: String,
		@Query("limit") limit: Int?,
		@Query("index") index: Int?,
		@Query("updated_from_time") fromTime: Long?,
		@Query("updated_till_time") toTime: Long?,
		@Query("status") status: String?,
		@Query("monitor_ids") monitorId: String?,
		@Query("transfer_details") includeTransferDetails: Boolean?,
		@Query("attender_id") attenderId: Long?,
		@Query("sort_by") sortBy: String?,
		@Query("includes") includes: String?,
		@Query("include_deleted") includeDeleted: Boolean,
	): Response<SiqRestResponse<List<ConversationResponse>>>

	/**
	 * Takes the same status, monitor, includes and attender filters as getConversations, but no
	 * paging or time window, and returns totals instead of rows.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/counts")
	suspend fun getConversationCounts(
		@Path("screen_name") screenName: String,
		@Query("status") status: String?,
		@Query("monitor_ids") monitorId: String?,
		@Query("includes") includes: String?,
		@Query("attender_id") attenderId: Long?,
	): Response<SiqRestResponse<ConversationsCount>>

	/**
	 * Fetches one conversation by its numeric id.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}")
	suspend fun getConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * The caller sets the body format, and the reply carries the updated conversation, unlike
	 * reassignConversation, which returns Unit.
	 */
	@Headers("X-SIQ-Channel: android")
	@PUT("api/v2/{screen_name}/conversations/{conversation_id}/assign")
	suspend fun assignConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * Returns recent chats tied to the given conversation; a null limit omits the parameter.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}/recentchats")
	suspend fun getRecentChats(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Query("limit") limit: Int?
	): Response<SiqRestResponse<List<ConversationResponse>>>

	/**
	 * Uses the v1 portals path rather than the v2 conversation paths, and sends an app version
	 * header along with the channel header.
	 */
	@GET("api/v1/portals/{screen_name}/configurations/android")
	@Headers("X-SIQ-Channel: android", "x-app-version: 2.24.3")
	suspend fun getConfigurations(
		@Path("screen_name") screenName: String
	): Response<SiqRestResponse<ConfigurationsResponse>>

	/**
	 * Sends a DELETE to the same close/schedule path that scheduleClose PUTs to.
	 */
	@Headers("X-SIQ-Channel: android")
	@DELETE("api/v2/{screen_name}/conversations/{conversation_id}/close/schedule")
	suspend fun cancelScheduledClose(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<JsonObject>>

	/**
	 * Sends no body; the conversation id alone selects the target.
	 */
	@Headers("X-SIQ-Channel: android")
	@PUT("api/v2/{screen_name}/conversations/{conversation_id}/blockip")
	suspend fun blockIp(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<JsonObject>>

	/**
	 * Notes come back as untyped Hashtable maps rather than a response class. The query name here
	 * is sortby, not the sort_by used by getConversations.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}/notes")
	suspend fun getNotes(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Query("sortby") sortBy: String?
	): Response<SiqRestResponse<List<Hashtable<String, Any>>>>

	/**
	 * Reads the visitor attached to a conversation; updateVisitor POSTs to this same path.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}/visitor")
	suspend fun getVisitorInfo(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<ConversationVisitorInfoResponse>>

	/**
	 * Sends a PUT to the same notes path that getNotes reads with a GET.
	 */
	@Headers("X-SIQ-Channel: android")
	@PUT("api/v2/{screen_name}/conversations/{conversation_id}/notes")
	suspend fun addNote(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<JsonObject>>

	/**
	 * The Unit type means no response data is read.
	 */
	@Headers("X-SIQ-Channel: android")
	@PUT("api/v2/{screen_name}/conversations/{conversation_id}/messagetypingstatus")
	suspend fun updateTypingStatus(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<Unit>>

	/**
	 * The thread id is a String while the conversation id is a Long, and the summary payload is
	 * left as Any.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}/threads/{thread_id}/summary")
	suspend fun getThreadSummary(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Path("thread_id") threadId: String
	): Response<SiqRestResponse<Any>>

	/**
	 * Accept, reject, close and pickup all POST a caller-built body and return the updated
	 * conversation.
	 */
	@Headers("X-SIQ-Channel: android")
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/accept")
	suspend fun acceptConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * Passing null for service omits the filter, and the result stays a raw JsonArray.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}/integrations")
	suspend fun getConversationIntegrations(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Query("service") service: String?
	): Response<SiqRestResponse<JsonArray>>

	/**
	 * Keyed by visitor uuid rather than by conversation. fetch_count is always sent, while
	 * more_key and event_type are dropped when null.
	 */
	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/visitors/{uuid}/footprint")
	suspend fun getVisitorFootprint(
		@Path("screen_name") screenName: String,
		@Path("uuid") uuid: String,
		@Query("more_key") moreKey: String?,
		@Query("event_type") eventType: String?,
		@Query("fetch_count") fetchCount: Int
	): Response<SiqRestResponse<JsonElement>>

	@Headers("X-SIQ-Channel: android")
	@GET("api/v2/{screen_name}/conversations/{conversation_id}/threads")
	suspend fun getConversationThreads(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<List<ConversationThreadResponse>>>

	/**
	 * The caller builds the invite body, and the reply is the updated conversation.
	 */
	@Headers("X-SIQ-Channel: android")
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/invite")
	suspend fun inviteToConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * This is the only endpoint that takes conversation_id as a String, and its payload type is a
	 * nullable Any.
	 */
	@Headers("X-SIQ-Channel: android")
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/chat")
	suspend fun sendChat(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: String,
		@Body body: RequestBody
	): Response<SiqRestResponse<Any?>>

	/**
	 * Putting the annotations in a different order has no effect on Retrofit. cancelScheduledClose
	 * sends a DELETE to this same path.
	 */
	@PUT("api/v2/{screen_name}/conversations/{conversation_id}/close/schedule")
	@Headers("X-SIQ-Channel: android")
	suspend fun scheduleClose(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<JsonObject>>

	/**
	 * Unlike assignConversation, the reply is Unit, so no conversation is parsed.
	 */
	@PUT("api/v2/{screen_name}/conversations/{conversation_id}/reassign")
	@Headers("X-SIQ-Channel: android")
	suspend fun reassignConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<Unit>>

	/**
	 * Sends a POST to the path that getVisitorInfo reads, with a caller-built body.
	 */
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/visitor")
	@Headers("X-SIQ-Channel: android")
	suspend fun updateVisitor(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<JsonObject>>

	/**
	 * Takes a caller-built body, whereas closeMissedConversation takes none.
	 */
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/close")
	@Headers("X-SIQ-Channel: android")
	suspend fun closeConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	@POST("api/v2/{screen_name}/conversations/{conversation_id}/reject")
	@Headers("X-SIQ-Channel: android")
	suspend fun rejectConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * Sends no body; the path alone marks the conversation unread.
	 */
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/unread")
	@Headers("X-SIQ-Channel: android")
	suspend fun markUnread(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<JsonObject>>

	/**
	 * Uses a separate missedclose path with no body and returns the updated conversation.
	 */
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/missedclose")
	@Headers("X-SIQ-Channel: android")
	suspend fun closeMissedConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * The reply is Unit, so no updated conversation comes back from a transfer.
	 */
	@Headers("X-SIQ-Channel: android")
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/transfer")
	suspend fun transferConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<Unit>>

	/**
	 * Adds app version and bundle id headers to the channel header. HTTP header names are
	 * case-insensitive, so X-App-Version matches the x-app-version used by getConfigurations.
	 */
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/pickup")
	@Headers(
		"X-SIQ-Channel: android",
		"X-App-Version: 2.24.3",
		"X-App-bundleid: com.example.app"
	)
	suspend fun pickUpConversation(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * Adds participants from a caller-built body, and the reply is the updated conversation.
	 */
	@POST("api/v2/{screen_name}/conversations/{conversation_id}/participants")
	@Headers("X-SIQ-Channel: android")
	suspend fun addParticipants(
		@Path("screen_name") screenName: String,
		@Path("conversation_id") conversationId: Long,
		@Body body: RequestBody
	): Response<SiqRestResponse<ConversationResponse>>

	/**
	 * Keyed by uvid rather than by conversation id, and windowed by from_time and to_time instead
	 * of the updated_* names used by getConversations.
	 */
	@GET("api/v2/{screen_name}/visitors/{uvid}/recentchats")
	@Headers("X-SIQ-Channel: android")
	suspend fun getVisitorRecentChats(
		@Path("screen_name") screenName: String,
		@Path("uvid") uvid: String,
		@Query("limit") limit: Int?,
		@Query("from_time") fromTime: Long?,
		@Query("to_time") toTime: Long?,
		@Query("index") index: Int?
	): Response<SiqRestResponse<List<ConversationResponse>>>

}
