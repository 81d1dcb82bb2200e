/*
 * Declares Retrofit suspend endpoints for reading operators and bots and for changing an
 * operator's details and status, each under the screen_name path segment. Unlike the conversation
 * service, screenName is non-null here.
 */
package com.zoho.salesiq.data.operators.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.BotResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.Operator
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OperatorsApiService {

    @GET("api/v2/{screen_name}/operators/{operator_id}")
    suspend fun getOperator(
            @Path("screen_name") screenName: String,
            @Path("operator_id") operatorId: Long
    ): Response<SiqRestResponse<Operator>>

    /**
     * index is required, while limit and last_sync_time may be null and are then omitted; unless
     * overridden, include_deleted=true and mode=all are always sent.
     */
    @GET("api/v2/{screen_name}/bots")
    suspend fun getBots(
            @Path("screen_name") screenName: String,
            @Query("index") index: Int,
            @Query("limit") limit: Int?,
            @Query("last_sync_time") lastSycTime: Long?,
            @Query("include_deleted") includeDeleted: Boolean = true,
            @Query("mode") mode: String = "all"
    ): Response<SiqRestResponse<List<BotResponse>>>

    /**
     * Uses the same paging as getBots, adds an optional status_code filter and has no deleted-item
     * or mode flags.
     */
    @GET("api/v2/{screen_name}/operators")
    suspend fun getOperators(
            @Path("screen_name") screenName : String,
            @Query("index") index : Int,
            @Query("limit") limit: Int?,
            @Query("last_sync_time") lastSycTime: Long?,
            @Query("status_code") statusCode: Int?
    ): Response<SiqRestResponse<List<Operator>>>

    /**
     * The edit returns the updated operator, whereas the status change below returns no payload.
     */
    @PUT("api/v2/{screen_name}/operators/{operator_id}")
    suspend fun editOperatorDetails(
        @Path("screen_name") screenName : String,
        @Path("operator_id") operatorId : Long,
        @Body requestBody: RequestBody
    ):Response<SiqRestResponse<Operator>>

    @POST("api/v2/{screen_name}/operators/{operator_id}/status")
    suspend fun setOperatorStatus(
        @Path("screen_name") screenName : String,
        @Path("operator_id") operatorId : Long,
        @Body requestBody: RequestBody
    ): Response<SiqRestResponse<Unit>>

}
