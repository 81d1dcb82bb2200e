/*
 * Declares the Retrofit endpoints for departments under a screen name: a paged list and a single
 * department by id. Each returns the raw Response around a SiqRestResponse envelope, so callers
 * can check the status and the error body themselves.
 */
package com.zoho.salesiq.data.departments.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.departments.datasources.remote.responses.DepartmentsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DepartmentsApiService {

    /**
     * A null lastSycTime leaves last_sync_time out of the query.
     */
    @GET("api/v3/{screen_name}/departments")
    suspend fun getDepartments(
        @Path("screen_name") screenName: String,
        @Query("index") index: Int,
        @Query("limit") limit: Int,
        @Query("last_sync_time") lastSycTime: Long?
    ): Response<SiqRestResponse<DepartmentsResponse>>

    @GET("api/v3/{screen_name}/departments/{department_id}")
    suspend fun getDepartment(
        @Path("screen_name") screenName: String,
        @Path("department_id") departmentId: Long
    ): Response<SiqRestResponse<DepartmentsResponse.Department>>
}
