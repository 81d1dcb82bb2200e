/*
 * Declares two suspend network calls: one posts a request body to a debug-info path under a screen
 * name, the other fetches a URL given at call time.
 */
package unnamed

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Path
import retrofit2.http.Url

internal interface LogDebugApiService {
    /**
     * The screen name fills the first path segment, so screen name s posts to s/logdebuginfo.ls.
     */
    @PostRequest("{screen_name}/logdebuginfo.ls")
    suspend fun uploadDebugInfo(
        @Path("screen_name") screenName:String,
        @BodyParam requestBody: RequestBody)
            : ApiResponseWrapper<SalesIQRestResponse<Unit>>

    @SkipRewriteTag
    @GetRequest
    suspend fun fetchUrl(@Url url:String): ApiResponseWrapper<ResponseBody>
}
