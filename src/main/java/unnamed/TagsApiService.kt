package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.tags.datasources.remote.responses.TagsDataResponse
import com.zoho.salesiq.data.tags.datasources.remote.responses.TagsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The tags calls of TagsRepository: the portal's tags, a new tag, and a record's tags read or
 * replaced. Every path is scoped by the portal's screen name, as the other api/v2 calls are.
 */
interface TagsApiService {

    @GET("api/v2/{screen_name}/tags")
    suspend fun getTags(
        @Path("screen_name") screenName: String
    ): ApiResponseWrapper<SiqRestResponse<TagsAPIResponse>>

    @POST("api/v2/{screen_name}/tags")
    suspend fun addTags(
        @Path("screen_name") screenName: String,
        @Body body: RequestBody
    ): ApiResponseWrapper<SiqRestResponse<TagsResponse>>

    @GET("api/v2/{screen_name}/{module}/{record_id}/tags")
    suspend fun getTagsForRecord(
        @Path("screen_name") screenName: String,
        @Path("record_id") recordId: String,
        @Path("module") module: String
    ): ApiResponseWrapper<SiqRestResponse<TagsDataResponse>>

    @PUT("api/v2/{screen_name}/{module}/{record_id}/tags")
    suspend fun updateTagsForRecord(
        @Path("screen_name") screenName: String,
        @Path("record_id") recordId: String,
        @Path("module") module: String,
        @Body body: RequestBody
    ): ApiResponseWrapper<SiqRestResponse<TagsDataResponse>>
}
