/*
 * Declares the remote visitor endpoints as suspend HTTP calls, each returning an ApiResult. Every
 * method puts the screen name into its path. The .int endpoints return a list of SiqResponse
 * wrappers, while the api/v2 endpoints return a single SiqRestResponse.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushAttachment
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushNotification
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.ReplyVisitor
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorDetails
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorHistoryView
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorList

import okhttp3.RequestBody

interface VisitorApi {
    @GET("{screenname}/getvisitors.int")
    suspend fun getVisitors(
        @Path("screenname") screenName: String,
        @Query("viewid") viewId: Long,
        @Query("startkey") startKey: String,
        @Query("tzoffset") tzOffset: Long,
        @Query("hideprog") hideProgress: Boolean
    ): ApiResult<List<SiqResponse<VisitorList>>>

    @GET("{screenname}/getvisitordetails.int")
    suspend fun getVisitorDetails(
        @Path("screenname") screenName: String,
        @Query("uuid") uuid: String,
        @Query("hideprog") hideProgress: Boolean
    ): ApiResult<List<SiqResponse<VisitorDetails>>>

    /**
     * Callers build the request body themselves, including its media type.
     */
    @POST("api/v2/{screenname}/visitors/{visitorid}/notification")
    suspend fun sendVisitorNotification(
        @Path("screenname") screenName: String,
        @Path("visitorid") visitorId: Long,
        @BodyParam body: RequestBody
    ): ApiResult<SiqRestResponse<PushNotification>>


    /**
     * Form-encoded POST: each argument becomes one form field, so ccEmails goes out as a single
     * string rather than a list.
     */
    @POST("{screenname}/replyvisitor.int")
    @FormUrlEncoded
    suspend fun replyToVisitor(
        @Path("screenname") screenName: String,
        @Field("uuid") uuid: String,
        @Field("subject") subject: String,
        @Field("ccemails") ccEmails: String,
        @Field("content") content: String,
        @Field("fromaddress") from: String
    ): ApiResult<List<SiqResponse<ReplyVisitor>>>

    /**
     * Takes no query parameters; the result is one REST wrapper around a list of views.
     */
    @GET("api/v2/{screenname}/visitorhistoryviews")
    suspend fun getVisitorHistoryViews(@Path("screenname") screenName: String): ApiResult<SiqRestResponse<List<VisitorHistoryView>>>

    /**
     * Takes a caller-built body like the notification call; the result is wrapped as a
     * PushAttachment.
     */
    @POST("api/v2/{screenname}/uploads")
    suspend fun uploadAttachment(@Path("screenname") screenName: String, @BodyParam requestBody: RequestBody): ApiResult<SiqRestResponse<PushAttachment>>
}
