/*
 * Declares the Retrofit endpoints for one media session under a portal screen name: create,
 * update, two reads for status and recording credentials, and a second PUT on the same path as
 * update. Each method is a suspend call that returns Retrofit's Response wrapper, so HTTP error
 * statuses come back as values for the caller to inspect, while connection failures still throw.
 * All five carry the same three fixed headers from @Headers.
 */
package unnamed

import com.zoho.salesiq.call.data.model.CallStatusResponse
import com.zoho.salesiq.call.data.model.MediaResponse
import com.zoho.salesiq.call.data.model.RtcpRecordingCredentialsResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service for media sessions.
 */
interface MediaApi {
    
    /**
     * POST api/v3/{screen_name}/media
     * Create a media session.
     */
    @POST("api/v3/{screen_name}/media")
    @Headers(
        "X-SIQ-Channel: android",
        "X-App-Version: 2.24.3",
        "X-App-bundleid: com.zoho.salesiq"
    )
    /**
     * The body is sent as given, so the caller builds the RequestBody, including its content type.
     */
    suspend fun createMedia(
        @Path("screen_name") screenName: String,
        @Body body: RequestBody
    ): Response<SiqRestResponse<MediaResponse>>
    
    /**
     * PUT api/v3/{screen_name}/media/{media_id}
     * Update a media session.
     */
    @PUT("api/v3/{screen_name}/media/{media_id}")
    @Headers(
        "X-SIQ-Channel: android",
        "X-App-Version: 2.24.3",
        "X-App-bundleid: com.zoho.salesiq"
    )
    /**
     * screen_name and media_id are put into the path, and Retrofit URL-encodes them by default.
     */
    suspend fun updateMedia(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String,
        @Body body: RequestBody
    ): Response<SiqRestResponse<MediaResponse>>
    
    /**
     * GET api/v3/{screen_name}/media/{media_id}/recording
     * Get recording credentials for a media session.
     */
    @GET("api/v3/{screen_name}/media/{media_id}/recording")
    @Headers(
        "X-SIQ-Channel: android",
        "X-App-Version: 2.24.3",
        "X-App-bundleid: com.zoho.salesiq"
    )
    /**
     * No body is sent, and the reply's data is parsed as recording credentials.
     */
    suspend fun getRecordingCredentials(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String
    ): Response<SiqRestResponse<RtcpRecordingCredentialsResponse>>
    
    /**
     * PUT api/v3/{screen_name}/media/{media_id}
     * Sends a media session update whose response data is not typed.
     */
    @PUT("api/v3/{screen_name}/media/{media_id}")
    @Headers(
        "X-SIQ-Channel: android",
        "X-App-Version: 2.24.3",
        "X-App-bundleid: com.zoho.salesiq"
    )
    /**
     * Uses the same method and path as updateMedia, so the two requests differ only in the body
     * the caller supplies; the reply's data is read as Any.
     */
    suspend fun deleteMedia(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Any>>
    
    /**
     * GET api/v3/{screen_name}/media/{media_id}/status
     * Get current status of media session
     */
    @GET("api/v3/{screen_name}/media/{media_id}/status")
    @Headers(
        "X-SIQ-Channel: android",
        "X-App-Version: 2.24.3",
        "X-App-bundleid: com.zoho.salesiq"
    )
    suspend fun getMediaStatus(
        @Path("screen_name") screenName: String,
        @Path("media_id") mediaId: String
    ): Response<SiqRestResponse<CallStatusResponse>>
    
}
