/*
 * Retrofit suspend interface for portal endpoints: time zones, one portal's configuration, portal
 * creation and the portal list. Each call returns a `Response` wrapper, so callers check the HTTP
 * status themselves instead of getting an exception for non-2xx codes.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalConfigurationsResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalListResponse
import com.zoho.salesiq.data.portal.datasources.remote.responses.TimeZoneResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PortalApiService {
    /**
     * A null offset leaves the browseroffset query parameter out of the request.
     */
    @POST("gettimezone.int")
    suspend fun getTimeZones(@Query("browseroffset") offset: String?): Response<List<SiqResponse<TimeZoneResponse>>>
    /**
     * The screen name is URL-encoded into the {screen_name} path segment.
     */
    @GET("api/v3/portals/{screen_name}/configurations")
    suspend fun getPortalConfigurations(@Path("screen_name") screenName: String): Response<SiqRestResponse<PortalConfigurationsResponse>>
    @POST("api/v2/portals")
    suspend fun createPortal(@Body body: RequestBody?): Response<SiqRestResponse<Unit?>>
    /**
     * Takes no parameters; the response body wraps a list of portals.
     */
    @GET("api/v3/portals")
    suspend fun getPortals(): Response<SiqRestResponse<List<PortalListResponse>>>
}
