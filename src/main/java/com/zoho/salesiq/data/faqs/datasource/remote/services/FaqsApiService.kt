/*
 * Declares the Retrofit endpoints for reading the FAQs of one screen name: a list call filtered by
 * optional sync time, limit and page, and a single-FAQ call by id. Both suspend and return the raw
 * Response, so HTTP error codes arrive as a Response rather than a thrown exception.
 */
package com.zoho.salesiq.data.faqs.datasource.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.faqs.datasource.remote.responses.FaqResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Null query arguments are left out of the URL by Retrofit, so calling getFaqs with its defaults
 * sends no sync time, limit or page.
 */
interface FaqsApiService {

    /**
     * Get FAQs
     */
    @GET("api/v3/{screen_name}/faqs")
    suspend fun getFaqs(
        @Path("screen_name") screenName: String,
        @Query("last_sync_time") lastSyncTime: Long? = null,
        @Query("limit") limit: Int? = null,
        @Query("page") page: Int? = null,
    ): Response<SiqRestResponse<List<FaqResponse>>>


    /**
     * Get FAQ
     */
    @GET("api/v3/{screen_name}/faqs/{faq_id}")
    suspend fun getFaq(
        @Path("screen_name") screenName: String,
        @Path("faq_id") faqId: Long,
    ): Response<SiqRestResponse<FaqResponse>>

}
