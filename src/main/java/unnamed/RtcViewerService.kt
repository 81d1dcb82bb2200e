package unnamed

import retrofit2.http.GET as RequestPath
import retrofit2.http.Header as RequestHeader
import retrofit2.http.Query as QueryParam

interface RtcViewerService {
    /**
     * All four values are required. Origin goes in a header and the rest go in query parameters.
     */
    @RequestPath("/rtcviewer")
    suspend fun fetchRtcViewer(
        @RequestHeader("Origin") origin: String,
        @QueryParam("confkey") callKey: String,
        @QueryParam("vodkey") vodKey: String,
        @QueryParam("pbtoken") pbToken: String
    ): ApiResult<String>
}
