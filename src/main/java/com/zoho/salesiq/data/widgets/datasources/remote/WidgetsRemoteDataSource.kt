/*
 * Turns the widget and form endpoints of WidgetsApiService into SiqResult values, so callers get
 * success or a typed failure instead of exceptions or raw responses. Each public method builds a
 * JSON or multipart body where the endpoint needs one, then makes the call inside try. A Retrofit
 * response goes through the Response.toResult extension and a thrown exception through
 * Throwable.toResult. Apart from the injected service, no state is kept, so calls can come in any
 * order.
 */
package com.zoho.salesiq.data.widgets.datasources.remote

import com.google.gson.JsonElement
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.repository.UpdateProgressRequestBody
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget
import com.zoho.salesiq.data.widgets.datasources.remote.responses.WidgetMeta
import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.File
import java.io.IOException
import java.security.InvalidParameterException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Stateless wrapper whose only dependency is the injected service; every method is suspend and
 * relies on the service to run the request.
 */
class WidgetsRemoteDataSource @Inject constructor(
        private val widgetsApiService: WidgetsApiService
) {

    /**
     * Passes every argument through unchanged; the list of widgets comes from the data field of
     * the wrapped response.
     */
    suspend fun getWidgetsForModule(
            clientType: String?, screenName: String?, module: String?, id: Long,
            multiThread: Boolean?, progressive: Boolean?, type: String?, ids: String?
    ): SiqResult<List<Widget>> {

        // Catching Throwable means a network error or a bad argument becomes a failed SiqResult
        // instead of propagating to the caller.
        return try {
            val response = widgetsApiService.getWidgetsForModule(clientType, screenName, module, id,
                    multiThread, progressive, type, ids)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * Same call-and-convert pattern as getWidgetsForModule, returning widget metadata for the
     * given entity, email or phone.
     */
    suspend fun getWidgetsMeta(clientType: String?, screenName: String?, appId: Long, type: String?,
                               entity: String?, emailId: String?, phone: String?
    ): SiqResult<List<WidgetMeta>> {

        return try {
            val response = widgetsApiService.getWidgetsMeta(clientType, screenName, appId, type, entity,
                    emailId, phone)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * Builds {response_id, action, context, target}; for example, type "navigate" with name "open"
     * and section "s1" gives action {type: navigate, parent_section_name: s1, name: open} and
     * target {section_name: s1}.
     */
    suspend fun invokeWidgetAction(clientType: String?, screenName: String?, widgetId: String?,
                                   responseId: String?, sectionName: String?, actionType: String?,
                                   actionName: String?, searchQuery: String?, entity: String?, entityId: Long
    ): SiqResult<Widget?> {

        val body = JSONObject()
        body.put("response_id", responseId)
        val actionBody = JSONObject()
        actionBody.put("type", actionType)
        // Only the two navigation types carry the parent section; other types send the section
        // only in target.
        if (actionType == "navigate" || actionType == "navigate_back") {
            actionBody.put("parent_section_name", sectionName)
        }

        // A search sends the query text and ignores actionName; with type "search" and query "abc"
        // the action is {type: search, text: "abc"}.
        if (actionType == "search") {
            actionBody.put("text", searchQuery)
        } else if (actionName.isNullOrBlank()) {
            // Rejected before any request is made, so a blank or null name for a non-search action
            // never reaches the server.
            return SiqResult.failure(SiqError.Type.InvalidRequest,
                    InvalidParameterException("Parameter actionName must contain value"))
        } else {
            actionBody.put("name", actionName)
        }

        body.put("action", actionBody)
        val contextBody = JSONObject()
        contextBody.put("type", entity)
        contextBody.put("id", entityId)
        body.put("context", contextBody)

        val targetBody = JSONObject()
        targetBody.put("section_name", sectionName)
        body.put("target", targetBody)

        // Only body conversion and the call are inside try; JSON building above runs before it.
        val response: SiqResult<Widget?> = try {
            val requestBody = getRequestBody(body.toString())
            val result = widgetsApiService.invokeWidgetAction(clientType, screenName, widgetId, requestBody)
            result.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }

        // A widget without details is reported as no widget
        return if (response.isSuccess && response.getOrNull()?.details == null) {
            SiqResult.success(null)
        } else {
            response
        }
    }

    /**
     * Sends {"values": formValues}; org.json drops a key put with null, so null formValues gives
     * an empty object.
     */
    suspend fun invokeFormSubmit(clientType: String?, screenName: String?, formId: String?,
                                 formValues: JSONObject?): SiqResult<Widget> {

        return try {
            val body = JSONObject()
            body.put("values", formValues)

            val requestBody = getRequestBody(body.toString())
            val response = widgetsApiService.invokeFormSubmit(clientType, screenName, formId, requestBody)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * Cancel takes no body; only the form id and client details identify the form.
     */
    suspend fun invokeFormCancel(clientType: String?, screenName: String?, formId: String?): SiqResult<Widget> {

        return try {
            val response = widgetsApiService.invokeFormCancel(clientType, screenName, formId)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * Names the input that changed in target so the server can respond to that field, alongside
     * the full current values.
     */
    suspend fun invokeFormChangeHandler(clientType: String?, screenName: String?, formId: String?,
                                        targetInput: String?, formValues: JSONObject?
    ): SiqResult<Widget> {

        return try {
            val body = JSONObject()
            val targetBody = JSONObject()
            targetBody.put("name", targetInput)
            body.put("target", targetBody)
            body.put("values", formValues)

            val requestBody = getRequestBody(body.toString())
            val response = widgetsApiService.invokeFormChangeHandler(clientType, screenName, formId, requestBody)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * Like the change handler but adds query to target, for fields whose options depend on typed
     * text.
     */
    suspend fun invokeFormDynamicFieldHandler(clientType: String?, screenName: String?, formId: String?,
                                              targetInput: String?, query: String?, formValues: JSONObject?
    ): SiqResult<Widget> {

        return try {
            val body = JSONObject()
            val targetBody = JSONObject()
            targetBody.put("name", targetInput)
            targetBody.put("query", query)
            body.put("target", targetBody)
            body.put("values", formValues)

            val requestBody = getRequestBody(body.toString())
            val response = widgetsApiService.invokeFormDynamicFieldHandler(clientType, screenName, formId, requestBody)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * The file is sent under the multipart field "files" with its own name as filename, with the
     * callback passed to UpdateProgressRequestBody.
     */
    suspend fun uploadFormFile(clientType: String?, screenName: String?, formId: String?,
                               filePath: String?, callBack: UploadProgressCallBack?
    ): SiqResult<JsonElement> {

        val file = File(filePath)
        val fileBody = UpdateProgressRequestBody(file, "multipart/form-data", callBack)
        val part = MultipartBody.Part.createFormData("files", file.name, fileBody)
        return try {
            val response = widgetsApiService.uploadFormFile(clientType, screenName, formId, part)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * Deletes an uploaded file by id; the raw JSON payload is returned as-is.
     */
    suspend fun deleteFormFile(clientType: String?, screenName: String?, formId: String?,
                               fileId: String?): SiqResult<JsonElement> {

        return try {
            val response = widgetsApiService.deleteFormFile(clientType, screenName, formId, fileId)
            response.toResult()
        } catch (throwable: Throwable) {
            throwable.toResult()
        }
    }

    /**
     * A successful response with no body yields SiqResult(Unit) rather than a T; otherwise the
     * data field becomes the success value.
     */
    private inline fun <reified T> Response<SiqRestResponse<T>>.toResult(): SiqResult<T> {
        if (this.isSuccessful) {
            val responseBody = this.body() ?: return SiqResult(Unit)
            return try {
                if (responseBody.data is MessageApiResponse) {
                    // Message responses also carry the response headers and the paging flag
                    val messageResponse = responseBody.data as MessageApiResponse
                    messageResponse.headers = raw().headers
                    // Null counts as false, so paging continues only when the server sets the flag
                    // to true.
                    messageResponse.moreDataAvailable = this.body()?.moreDataAvailable == true
                    SiqResult.success(messageResponse as T)
                } else {
                    SiqResult.success(responseBody.data)
                }
            } catch (throwable: Throwable) {
                // Because T is reified the cast is checked at runtime, so a payload of the wrong
                // type ends up here as InvalidResponse.
                SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
            }
        } else {
            val errorBody = errorBody()
            return if (errorBody != null) {
                // The error body text, trimmed, becomes the exception message, which keeps the
                // server's error details for the caller.
                SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            } else {
                SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        }
    }

    /**
     * Maps exceptions by type: a timeout or dropped connection (IOException) is NetworkError, a
     * bad argument is InvalidRequest, and anything else is ErrorResponse.
     */
    private fun <T> Throwable.toResult(): SiqResult<T> {
        return when (this) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, this)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, this)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, this)
        }
    }

    /**
     * Every JSON body in this class goes through here, so all requests share the UTF-8 JSON media
     * type.
     */
    private fun getRequestBody(body: String): RequestBody {
        return body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }
}
