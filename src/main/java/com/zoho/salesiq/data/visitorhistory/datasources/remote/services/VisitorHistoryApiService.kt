/*
 * Declares the Retrofit endpoints for visitor history: visitor lists, visitor details, history
 * views, email replies, visitor info, push notifications and push image uploads. Each method is a
 * suspend function that returns a raw Response, so callers check the HTTP status and unwrap the
 * body themselves. The .int endpoints wrap their bodies in SiqResponse, while the api/v2 endpoints
 * use SiqRestResponse. Every path starts with the caller's screen name.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.services

import com.zoho.salesiq.data.common.remote.responses.SiqResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushAttachment
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushNotification
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.ReplyVisitor
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorDetails
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorHistoryView
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorInfo
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorList

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, and the base URL comes from the
 * Retrofit instance that creates it.
 */
interface VisitorHistoryApiService {

    @GET("{screenname}/getvisitors.int")
    suspend fun getVisitors(
        @Path("screenname") screenName: String,
        @Query("viewid") viewId: Long,
        @Query("startkey") startKey: String?,
        @Query("tzoffset") tzOffset: Long,
        @Query("hideprog") hideProgress: Boolean = true
    ): Response<SiqResponse<VisitorList>>


    @GET("{screenname}/getvisitordetails.int")
    suspend fun getVisitorDetails(
        @Path("screenname") screenName: String,
        @Query("uuid") uuid: String,
        @Query("hideprog") hideProgress: Boolean = true
    ): Response<SiqResponse<VisitorDetails>>


    @GET("api/v2/{screenname}/visitorhistoryviews")
    suspend fun getVisitorHistoryViews(
        @Path("screenname") screenName: String
    ): Response<SiqRestResponse<List<VisitorHistoryView>>>


    @FormUrlEncoded
    @POST("{screenname}/replyvisitor.int")
    suspend fun replyVisitor(
        @Path("screenname") screenName: String,
        @Field("uuid") uuid: String,
        @Field("subject") subject: String,
        @Field("ccemails") ccEmails: String?,
        @Field("content") content: String,
        @Field("fromaddress") from: String
    ): Response<SiqResponse<ReplyVisitor>>


    /**
     * This endpoint identifies the visitor by a numeric id in the path, whereas getVisitorDetails
     * takes a uuid query parameter.
     */
    @GET("api/v2/{screenname}/visitors/{visitorid}/info")
    suspend fun getVisitorInfo (
        @Path("screenname") screenName: String,
        @Path("visitorid") visitorId: Long,
    ) : Response<SiqRestResponse<VisitorInfo>>

    // region push notification

    @POST("api/v2/{screenname}/visitors/{visitorid}/notification")
    suspend fun sendPushNotification(
        @Path("screenname") screenName: String,
        @Path("visitorid") visitorId: Long,
        @Body body: RequestBody
    ): Response<SiqRestResponse<PushNotification>>


    /**
     * The caller builds the RequestBody and sets its media type, and Retrofit sends it as given,
     * with no converter.
     */
    @POST("api/v2/{screenname}/uploads")
    suspend fun uploadPushImageAttachment(
        @Path("screenname") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SiqRestResponse<PushAttachment>>


    // end region pushnotification
}
