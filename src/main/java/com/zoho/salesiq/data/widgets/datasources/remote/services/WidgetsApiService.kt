/*
 * Retrofit description of the widget and form HTTP endpoints used by the remote data source. Every
 * call is a suspend function that sends the x-siqclient header and the screenname path segment,
 * and returns a Retrofit Response wrapping SiqRestResponse, so HTTP error codes arrive as
 * unsuccessful responses instead of exceptions. Widget lists and custom widget meta are read with
 * GET. Widget actions and the form dynamic-field, change, submit and cancel calls are POSTs that
 * answer with a single Widget. Form files are uploaded as multipart and deleted by file id.
 */
package com.zoho.salesiq.data.widgets.datasources.remote.services

import com.google.gson.JsonElement
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget
import com.zoho.salesiq.data.widgets.datasources.remote.responses.WidgetMeta

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface WidgetsApiService {
    /**
     * Retrofit leaves out query parameters whose value is null, so multithread, progressive, type
     * and ids are optional. A null screenName or module makes Retrofit throw, because path values
     * may not be null.
     */
    @GET("api/v2/{screenname}/{module}/{id}/widgets")
    suspend fun getWidgetsForModule(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("module") module: String?,
        @Path("id") id: Long,
        @Query("multithread") multiThread: Boolean?,
        @Query("progressive") progressive: Boolean?,
        @Query("type") type: String?,
        @Query("ids") ids: String?,
    ): Response<SiqRestResponse<List<Widget>>>


    /**
     * The body is a prebuilt RequestBody, so the caller serialises the action payload and sets its
     * content type.
     */
    @POST("api/v2/{screenname}/widgets/{widget_id}/action/invoke")
    suspend fun invokeWidgetAction(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("widget_id") widgetId: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Widget>>

    /**
     * Because mode defaults to "meta", callers get metadata unless they pass another mode. The
     * identifying queries (entity, email_id, phone) are each dropped when null.
     */
    @GET("api/v2/{screenname}/apps/{app_id}/customwidgets")
    suspend fun getWidgetsMeta(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("app_id") appId: Long,
        @Query("type") type: String?,
        @Query("entity") entity: String?,
        @Query("email_id") emailId: String?,
        @Query("phone") phone: String?,
        @Query("mode") mode: String = "meta",
    ): Response<SiqRestResponse<List<WidgetMeta>>>

    /**
     * The dynamic-field, change and submit endpoints share one shape and differ only in the final
     * path segment, so moving a call to another endpoint means changing only this annotation.
     */
    @POST("api/v2/{screenname}/forms/{form_Id}/fields")
    suspend fun invokeFormDynamicFieldHandler(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("form_Id") formId: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Widget>>

    @POST("api/v2/{screenname}/forms/{form_Id}/change")
    suspend fun invokeFormChangeHandler(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("form_Id") formId: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Widget>>

    @POST("api/v2/{screenname}/forms/{form_Id}/submit")
    suspend fun invokeFormSubmit(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("form_Id") formId: String?,
        @Body body: RequestBody
    ): Response<SiqRestResponse<Widget>>

    /**
     * Unlike the other form POSTs, cancel sends no body; the form id in the path is all the server
     * receives.
     */
    @POST("api/v2/{screenname}/forms/{form_Id}/cancel")
    suspend fun invokeFormCancel(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("form_Id") formId: String?,
    ): Response<SiqRestResponse<Widget>>

    @Multipart
    @POST("api/v2/{screenname}/forms/{form_Id}/files")
    suspend fun uploadFormFile(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("form_Id") formId: String?,
        @Part file: MultipartBody.Part,
    ): Response<SiqRestResponse<JsonElement>>

    /**
     * Upload and delete both return an untyped JsonElement, which callers must read by hand.
     */
    @DELETE("api/v2/{screenname}/forms/{form_Id}/files/{file_id}")
    suspend fun deleteFormFile(
        @Header("x-siqclient") clientType: String?,
        @Path("screenname") screenName: String?,
        @Path("form_Id") formId: String?,
        @Path("file_id") fileId: String?,
    ): Response<SiqRestResponse<JsonElement>>

}
