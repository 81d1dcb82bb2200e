/*
 * Retrofit endpoint that GETs /rtcviewer with an Origin header and confkey, vodkey and pbtoken
 * query parameters, returning an ApiResult<String>; it must be called from a coroutine.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RtcViewerService {
    @GET("/rtcviewer")
    suspend fun fetchRtcViewer(
        @Header("Origin") origin: String,
        @Query("confkey") callKey: String,
        @Query("vodkey") vodKey: String,
        @Query("pbtoken") pbToken: String
    ): ApiResult<String>
}
