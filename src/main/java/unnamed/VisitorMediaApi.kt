/*
 * Declares suspend media endpoints for a visitor under screen_name. Creating, fetching and status
 * checks use v3 paths, while activity stats go to a v2 stats path. All calls except
 * checkMediaStatus take a caller-built RequestBody, and each wraps its result in
 * SalesIQRestResponse inside c0d. None carry the X-SIQ-Channel line used by ChatConversationApi.
 */
package unnamed

import com.zoho.livechat.android.modules.calls.data.model.CheckStatusResponse
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse

import okhttp3.RequestBody

interface VisitorMediaApi {

    @ieb("visitor/v3/{screen_name}/media")
    suspend fun createMedia(
        @sjb("screen_name") screenName: String,
        @h71 body: RequestBody,
    ): c0d<SalesIQRestResponse<MediaResponse>>

    /**
     * Takes a body although it addresses one media item by id, and uses the same method annotation
     * as ChatConversationApi.updateMessage.
     */
    @jeb("visitor/v3/{screen_name}/media/{media_id}")
    suspend fun fetchMedia(
        @sjb("screen_name") screenName: String,
        @sjb("media_id") mediaId: String,
        @h71 body: RequestBody,
    ): c0d<SalesIQRestResponse<MediaResponse>>

    /**
     * Sends media activity stats.
     */
    @ieb("visitor/v2/{screen_name}/stats/{media_id}/media/activity")
    suspend fun sendMediaActivity(
        @sjb("screen_name") screenName: String,
        @sjb("media_id") mediaId: String,
        @h71 body: RequestBody,
    ): c0d<SalesIQRestResponse<Unit>>

    /**
     * Checks media status. No body.
     */
    @nl6("visitor/v3/{screen_name}/media/{media_id}/status")
    suspend fun checkMediaStatus(
        @sjb("screen_name") screenName: String,
        @sjb("media_id") mediaId: String,
    ): c0d<SalesIQRestResponse<CheckStatusResponse>>
}
