/*
 * Declares the HTTP calls for operators and bots under a given screen name. The three GET calls
 * fill the screen name into the path and the rest into query parameters, with operators and bots
 * fetched page by page using index, limit and a last sync time. The status call posts a form
 * instead. Each suspend function returns its body inside ApiResponseWrapper.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.BotResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.Operator
import okhttp3.ResponseBody

interface OperatorsApi {

    @HttpGet("api/v2/{screen_name}/operators")
    suspend fun getOperators(
        @PathParam("screen_name") screenName: String,
        @QueryParam("index") index: Int,
        @QueryParam("limit") limit: Int?,
        @QueryParam("last_sync_time") lastSycTime: Long?,
        @QueryParam("status_code") statusCode: Int?
    ): ApiResponseWrapper<SiqRestResponse<List<Operator>>>

    @HttpGet("api/v2/{screen_name}/operators/{operator_id}")
    suspend fun getOperatorById(
        @PathParam("screen_name") screenName: String,
        @PathParam("operator_id") operatorId: Long
    ): ApiResponseWrapper<SiqRestResponse<Operator>>

    /**
     * Unlike the operator list, this call always sends include_deleted and takes an optional mode.
     */
    @HttpGet("api/v2/{screen_name}/bots")
    suspend fun getBots(
        @PathParam("screen_name") screenName: String,
        @QueryParam("index") index: Int,
        @QueryParam("limit") limit: Int?,
        @QueryParam("last_sync_time") lastSycTime: Long?,
        @QueryParam("include_deleted") includeDeleted: Boolean,
        @QueryParam("mode") mode: String?
    ): ApiResponseWrapper<SiqRestResponse<List<BotResponse>>>

    /**
     * Its path has no api/v2 prefix, the status code goes as the string form field scode, and the
     * raw response body is returned unparsed.
     */
    @FormEncoded
    @HttpPost("{screen_name}/setstatus.int")
    suspend fun setStatus(
        @PathParam("screen_name") screenName: String,
        @FormField("scode") statusCode: String
    ): ApiResponseWrapper<ResponseBody>

}
