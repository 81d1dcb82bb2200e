/*
 * Declares suspend Retrofit GET calls under api/v2 that read one integration and one ticket of it;
 * each returns the raw Response, so callers can check the HTTP outcome before unwrapping
 * SiqRestResponse.
 */
package com.zoho.salesiq.data.integrations.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse
import com.zoho.salesiq.data.integrations.datasources.remote.responses.Ticket

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface IntegrationsApiService {

    @GET("api/v2/{screen_name}/integrations/{integration_name}")
    suspend fun getIntegration(
        @Path("screen_name") screenName: String,
        @Path("integration_name") integrationName: String
    ): Response<SiqRestResponse<IntegrationResponse>>

    /**
     * The ticket is addressed under its integration, so the same screen and integration names are
     * passed here as for getIntegration.
     */
    @GET("api/v2/{screen_name}/integrations/{integration_name}/tickets/{ticket_id}")
    suspend fun getDeskTicket(
        @Path("screen_name") screenName: String,
        @Path("integration_name") integrationName: String,
        @Path("ticket_id") ticketId: String
    ): Response<SiqRestResponse<Ticket>>
}
