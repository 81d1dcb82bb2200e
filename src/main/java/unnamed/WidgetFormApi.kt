/*
 * Declares HTTP endpoints for forms and widgets, all suspend functions under api/v2/{screenname}
 * that send the same client header. The form calls change, submit and save fields with a request
 * body, cancel without one, and handle files by multipart upload or delete. The widget calls
 * invoke an action or list widgets. Each result is ApiResult around the common response type,
 * carrying a Widget, a widget list, widget metadata or a raw Gson JsonElement.
 */
package unnamed

import com.google.gson.JsonElement
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget
import com.zoho.salesiq.data.widgets.datasources.remote.responses.WidgetMeta

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each {placeholder} in a route is paired with a PathParam of the same name, including the
 * mixed-case form_Id, so renaming one side means renaming the other.
 */
interface WidgetFormApi {

    // ── Form lifecycle ───────────────────────────────────────────────────────

    @PostRequest("api/v2/{screenname}/forms/{form_Id}/change")
    suspend fun changeForm(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("form_Id") formId: String,
        @BodyParam body: RequestBody,
    ): ApiResult<SiqRestResponse<Widget>>

    /**
     * Submitting and changing a form take the same parameters and return a Widget, and differ only
     * in the last path segment.
     */
    @PostRequest("api/v2/{screenname}/forms/{form_Id}/submit")
    suspend fun submitForm(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("form_Id") formId: String,
        @BodyParam body: RequestBody,
    ): ApiResult<SiqRestResponse<Widget>>

    /**
     * Cancelling sends no body; only the header and the two path ids identify the request.
     */
    @PostRequest("api/v2/{screenname}/forms/{form_Id}/cancel")
    suspend fun cancelForm(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("form_Id") formId: String,
    ): ApiResult<SiqRestResponse<Widget>>

    // ── Widget action ────────────────────────────────────────────────────────

    @PostRequest("api/v2/{screenname}/widgets/{widget_id}/action/invoke")
    suspend fun invokeWidgetAction(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("widget_id") widgetId: String,
        @BodyParam body: RequestBody,
    ): ApiResult<SiqRestResponse<Widget>>

    // ── Form field/file operations ───────────────────────────────────────────

    @PostRequest("api/v2/{screenname}/forms/{form_Id}/fields")
    suspend fun saveFormFields(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("form_Id") formId: String,
        @BodyParam body: RequestBody,
    ): ApiResult<SiqRestResponse<Widget>>

    /**
     * Sends a DELETE for one file of a form, addressed by form id and file id, and returns the
     * payload as untyped JSON.
     */
    @DeleteRequest("api/v2/{screenname}/forms/{form_Id}/files/{file_id}")
    suspend fun getFormFile(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("form_Id") formId: String,
        @PathParam("file_id") fileId: String,
    ): ApiResult<SiqRestResponse<JsonElement>>

    /**
     * Marks the upload as multipart with a single file part, and like deletion its response is raw
     * JSON. The listing calls below take their filters as query parameters: getWidgets needs a
     * type and an ids string while its two boolean flags are nullable, and getCustomWidgets leaves
     * every filter nullable.
     */
    @MultipartRequest
    @PostRequest("api/v2/{screenname}/forms/{form_Id}/files")
    suspend fun uploadFormFile(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("form_Id") formId: String,
        @PartParam file: MultipartBody.Part,
    ): ApiResult<SiqRestResponse<JsonElement>>

    // ── Widget listing ───────────────────────────────────────────────────────

    @GetRequest("api/v2/{screenname}/{module}/{id}/widgets")
    suspend fun getWidgets(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("module") module: String,
        @PathParam("id") id: Long,
        @QueryParam("multithread") isMultiThread: Boolean?,
        @QueryParam("progressive") isProgressive: Boolean?,
        @QueryParam("type") type: String,
        @QueryParam("ids") ids: String,
    ): ApiResult<SiqRestResponse<List<Widget>>>

    // ── Custom widgets ───────────────────────────────────────────────────────

    @GetRequest("api/v2/{screenname}/apps/{app_id}/customwidgets")
    suspend fun getCustomWidgets(
        @HeaderParam("x-siqclient") siqClient: String,
        @PathParam("screenname") screenName: String,
        @PathParam("app_id") appId: Long,
        @QueryParam("type") type: String?,
        @QueryParam("entity") entity: String?,
        @QueryParam("email_id") emailId: String?,
        @QueryParam("phone") phone: String?,
        @QueryParam("mode") mode: String?,
    ): ApiResult<SiqRestResponse<List<WidgetMeta>>>
}
