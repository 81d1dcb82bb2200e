/*
 * Wraps a tags API service in suspend calls that read, assign and create tags for a portal and
 * turn each outcome into a SiqResult. Each public method builds any JSON body, calls the service
 * inside runCatching and passes the response to processResponse, which reads the body or the error
 * body. toFailure then maps thrown exceptions and a null result to typed SiqError failures.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.tags.datasources.remote.responses.TagsDataResponse
import com.zoho.salesiq.data.tags.datasources.remote.responses.TagsResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class TagsRepository(private val tagsApiService: TagsApiService) {

    suspend fun fetchTagsByIds(
        portal: Portal,
        tagIds: List<String>,
        module: String,
        recordId: String,
    ): SiqResult<TagsDataResponse> {
        // An empty id list reads the record's current tags, while a non-empty one sends the ids to
        // the update call and returns the response data.
        return if (tagIds.isEmpty()) {
            runCatching {
                val apiResponse =
                    tagsApiService.getTagsForRecord(portal.screenName, recordId, module)
                processResponse<TagsDataResponse>(apiResponse)
            }.toFailure()
        } else {
            // For tagIds ["a", "b"] the body is {"ids":["a","b"]}. It is built outside
            // runCatching, so an exception thrown here reaches the caller instead of becoming a
            // SiqResult.
            val requestBody =
                JSONObject().apply { put("ids", JSONArray(tagIds)) }.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            runCatching {
                val apiResponse =
                    tagsApiService.updateTagsForRecord(
                        portal.screenName,
                        recordId,
                        module,
                        requestBody,
                    )
                processResponse<TagsDataResponse>(apiResponse)
            }.toFailure()
        }
    }

    suspend fun fetchTagDetails(screenName: String): SiqResult<TagsAPIResponse> {
        return runCatching {
            val apiResponse = tagsApiService.getTags(screenName)
            processResponse<TagsAPIResponse>(apiResponse)
        }.toFailure()
    }

    suspend fun createTag(
        portal: Portal,
        tagName: String,
        color: String,
        module: String,
    ): SiqResult<TagsResponse> {
        // all_departments is always sent as true, and this body is also built outside runCatching.
        val requestBody =
            JSONObject()
                .apply {
                    put("name", tagName)
                    put("color", color)
                    put("module", module)
                    put("all_departments", true)
                }
                .toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return runCatching {
            val apiResponse = tagsApiService.addTags(portal.screenName, requestBody)
            processResponse<TagsResponse>(apiResponse)
        }
            .toFailure()
    }

    // Returns null when the call failed without an error body.
    private inline fun <reified T> processResponse(
        response: ApiResponseWrapper<SiqRestResponse<T>>,
    ): SiqResult<T>? {
        if (response.isSuccessful) {
            response.body()?.let { body ->
                runCatching {
                    // Message payloads also get the raw response headers and the moreDataAvailable
                    // flag, which counts as true only when it is exactly true.
                    if (body.data is MessageApiResponse) {
                        val responseData = body.data as MessageApiResponse
                        responseData.headers = response.raw().headers
                        responseData.moreDataAvailable =
                            response.body()?.moreDataAvailable == true
                        return SiqResult.success(responseData as T)
                    }
                    return SiqResult.success(body.data)
                }.exceptionOrNull()?.let {
                    return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                }
            }
            // A successful response with no body still counts as success and carries Unit.
            return SiqResult(Unit)
        }
        // On a failed call, the trimmed error body text becomes an ErrorResponse failure. With no
        // error body, the caller gets null.
        response.errorBody()?.let {
            return SiqResult.failure(
                SiqError.Type.ErrorResponse,
                ErrorResponseException(it.string().trim()
                )
            )
        }
        return null
    }

    /**
     * Maps null to UnknownError, IOException to NetworkError, IllegalArgumentException to
     * InvalidRequest and any other exception to ErrorResponse. Results already built by
     * processResponse pass through unchanged.
     */
    private fun <T> Result<SiqResult<T>?>.toFailure(): SiqResult<T> =
        fold(
            onSuccess = { it ?: SiqResult.failure(SiqError.Type.UnknownError, Exception()) },
            onFailure = {
                when (it) {
                    is IOException -> SiqResult.failure(SiqError.Type.NetworkError, it)
                    is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, it)
                    else -> SiqResult.failure(SiqError.Type.ErrorResponse, it)
                }
            },
        )
}

/** The portal's tags as the tags list call returns them. */
typealias TagsAPIResponse = List<TagsResponse>
