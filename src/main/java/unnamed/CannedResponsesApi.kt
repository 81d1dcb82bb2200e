/*
 * Declares a suspending call that fetches one page of canned responses for a screen name, with
 * page number and page size as query parameters, returning the wrapped REST list.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.resources.datasources.remote.responses.CannedReplyResponse

internal interface CannedResponsesApi {

    @Endpoint("api/v2/{screen_name}/cannedresponses")
    suspend fun getCannedResponses(
        @PathParam("screen_name") screenName: String,
        @QueryParam("page") page: Int,
        @QueryParam("limit") limit: Int
    ): ApiResult<SiqRestResponse<List<CannedReplyResponse>>>
}
