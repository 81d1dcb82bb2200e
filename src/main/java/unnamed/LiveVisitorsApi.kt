/*
 * Retrofit service with one suspend GET for live visitors; it returns the raw Response, so callers
 * can check the HTTP status before reading the SiqRestResponse body.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.livevisitors.datasources.remote.responses.LiveVisitorsData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Live Visitors API service
 */
interface LiveVisitorsApi {

    /**
     * screen_name fills the path, and Retrofit leaves a null query argument out of the URL.
     */
    @GET("api/v2/{screen_name}/visitors/live")
    suspend fun getLiveVisitors(
        @Path("screen_name") screenName: String,
        @Query("lastsynctime") lastSyncTime: Long?,
        @Query("fields") fields: String?
    ): Response<SiqRestResponse<LiveVisitorsData>>

}
