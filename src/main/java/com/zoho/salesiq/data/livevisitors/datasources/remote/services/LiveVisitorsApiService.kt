/*
 * Declares the Retrofit GET endpoint for live visitors and returns the raw Response, so callers
 * can check the status, headers and error body themselves.
 */
package com.zoho.salesiq.data.livevisitors.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.livevisitors.datasources.remote.responses.LiveVisitorsData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveVisitorsApiService {

    /**
     * The screen name fills the path segment, and lastsynctime and fields go in the query string.
     * Retrofit leaves out query parameters whose value is null.
     */
    @GET("api/v2/{screen_name}/visitors/live")
    suspend fun getLiveVisitors(
        @Path("screen_name") screenName: String?,
        @Query("lastsynctime") lastSyncTime: Long?,
        @Query("fields") fields: String?
    ): Response<SiqRestResponse<LiveVisitorsData>>

}
