/*
 * Declares suspending HTTP calls for tags. Each call sends the header X-SIQ-Channel: android and
 * fills path segments from its parameters, and each response arrives as an ApiResult wrapping a
 * SiqRestResponse.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.tags.datasources.remote.responses.TagsDataResponse
import com.zoho.salesiq.data.tags.datasources.remote.responses.TagsResponse
import okhttp3.RequestBody

interface TagsService {

    @Headers("X-SIQ-Channel: android")
    @nl6("api/v2/{screen_name}/tags")
    suspend fun getTags(
        @Path("screen_name") screenName: String
    ): ApiResult<SiqRestResponse<List<TagsResponse>>>

    @Headers("X-SIQ-Channel: android")
    @ieb("api/v2/{screen_name}/{module}/{id}/tags")
    suspend fun getTagsForRecord(
        @Path("screen_name") screenName: String,
        @Path("module") module: String,
        @Path("id") id: String
    ): ApiResult<SiqRestResponse<TagsDataResponse>>

    /**
     * Uses the same annotation and path as getTagsForRecord, and differs only in sending the
     * record's tags as a request body.
     */
    @Headers("X-SIQ-Channel: android")
    @ieb("api/v2/{screen_name}/{module}/{id}/tags")
    suspend fun updateTagsForRecord(
        @Path("screen_name") screenName: String,
        @Path("module") module: String,
        @Path("id") id: String,
        @Body body: RequestBody
    ): ApiResult<SiqRestResponse<TagsDataResponse>>

    /**
     * Targets the screen-level tags path with no module or id, sends a body, and gets back a
     * single TagsResponse.
     */
    @Headers("X-SIQ-Channel: android")
    @ieb("api/v2/{screen_name}/tags")
    suspend fun addTags(
        @Path("screen_name") screenName: String,
        @Body body: RequestBody
    ) : ApiResult<SiqRestResponse<TagsResponse>>
}
