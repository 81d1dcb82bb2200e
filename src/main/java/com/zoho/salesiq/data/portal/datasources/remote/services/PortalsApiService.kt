/*
 * Declares the Retrofit endpoints for portal configurations, portal creation and time zone lookup.
 * Each suspend call returns the raw Response, so callers check the HTTP status and unwrap the body
 * themselves.
 */
package com.zoho.salesiq.data.portal.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalConfigurationsResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.TimeZoneResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PortalsApiService {

    @GET("api/v3/portals/{screen_name}/configurations")
    suspend fun getPortalConfigurations(@Path("screen_name") screenName: String): Response<SiqRestResponse<PortalConfigurationsResponse>>

    @POST("api/v2/portals")
    suspend fun createPortal(@Body request: RequestBody): Response<SiqRestResponse<Unit>>

    /**
     * Unlike the other two calls, this one sends its offset as a query parameter on a POST, and
     * its body is wrapped in SiqResponse rather than SiqRestResponse.
     */
    @POST("gettimezone.int")
    suspend fun getTimeZone(@Query("browseroffset") offset: String): Response<SiqResponse<TimeZoneResponse>>

}
