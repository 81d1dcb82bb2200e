/*
 * Declares the Retrofit endpoint for paged canned responses. The screen name fills the path and
 * page and limit are sent as query parameters, and the raw Response is returned.
 */
package com.zoho.salesiq.data.resources.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.resources.datasources.remote.responses.CannedReplyResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ResourcesApiService {

    @GET("api/v2/{screen_name}/cannedresponses")
    suspend fun getCannedReplies(
        @Path("screen_name") screenName: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<SiqRestResponse<List<CannedReplyResponse>>>
}
