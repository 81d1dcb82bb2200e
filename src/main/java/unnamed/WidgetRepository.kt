/*
 * Turns each call on a widget form API into a SiqResult, so callers never see a thrown error from
 * the HTTP exchange itself. Every method runs the same pipeline: make one service call; on a 2xx
 * status unwrap the envelope's data, copying the response headers and the more-data flag onto a
 * MessageApiResponse payload; on any other status read the error body text into an
 * ErrorResponseException; and sort thrown exceptions by type. The write methods first assemble an
 * org.json body and send it as application/json, while uploadFile sends a multipart part instead.
 * sendWidgetAction also checks its arguments before any request and adjusts the result afterwards.
 * The repository keeps no state beyond the injected service, so its methods need no call order.
 */
package unnamed

import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.File
import java.io.IOException
import java.security.InvalidParameterException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Holds only the WidgetFormApi it was built with. Each suspend method makes at most one call on
 * it; sendWidgetAction can return before making any call.
 */
class WidgetRepository(val widgetsApiService: WidgetFormApi) {
    /**
     * Calls getFormFile with the meta string passed through unchanged. runCatching is inline, so
     * each plain return inside its block leaves fetchMessages at once. The code after the block
     * therefore runs only when the block threw or ended on its trailing null.
     */
    suspend fun fetchMessages(portalId: String, widgetId: String, formId: String, meta: String): SiqResult<JsonElement> {
        val outcome = runCatching {
            val response = widgetsApiService.getFormFile(portalId, widgetId, formId, meta)
            // isSuccessful is true only for status codes 200 to 299. Any other code, such as 404
            // or 500, skips to the error-body branch below.
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        // When the payload is a MessageApiResponse it is changed in place. The raw
                        // headers and the envelope's more-data flag are copied onto it, so a
                        // caller reads both from the returned item and not from the envelope.
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            // The flag may be null. Comparing it with true turns null into false,
                            // so a missing flag counts as no more data.
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item as JsonElement)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                // A successful call without a body yields Unit
                return SiqResult(Unit)
            }
            // A non-2xx status with an error body becomes ErrorResponse, with the body text
            // trimmed as the message; for example "  {\"code\":1}\n" gives {"code":1}. Reading
            // that text can throw IOException, and the sorting below then reports it as
            // NetworkError.
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            // Reached only for a non-2xx status with no error body. The block then ends normally
            // with null and no exception.
            null
        }
        // The checks run in order. An IOException from the call or from reading a body, such as a
        // timeout, becomes NetworkError. An IllegalArgumentException becomes InvalidRequest, and
        // any other throwable becomes ErrorResponse.
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            // With no exception, the only way here is the null branch above: a failed status
            // without an error body, reported as UnknownError.
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * Passes page, sortBy and sortOrder to getWidgets, with the two arguments between them given
     * as null. The handling after the call matches fetchMessages, so the page's more-data flag is
     * found on the returned item.
     */
    suspend fun fetchMessagesPage(page: Long, portalId: String, widgetId: String, formId: String, sortBy: String, sortOrder: String): SiqResult<MessageApiResponse> {
        val outcome = runCatching {
            val response = widgetsApiService.getWidgets(portalId, widgetId, formId, page, null, null, sortBy, sortOrder)
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * Forwards the row id and the optional appType, deviceId and pushToken to getCustomWidgets as
     * they are, nulls included. The last argument is always the fixed string "meta". Results are
     * mapped exactly as in fetchMessages.
     */
    suspend fun fetchMessageMeta(messageRowId: Long, portalId: String, widgetId: String, formId: String, appType: String?, deviceId: String?, pushToken: String?): SiqResult<MessageApiResponse> {
        val outcome = runCatching {
            val response = widgetsApiService.getCustomWidgets(portalId, widgetId, messageRowId, formId, appType, deviceId, pushToken, "meta")
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * Sends only the path identifiers to cancelForm, with no request body. The SiqResult follows
     * the shared mapping of success, error body and exception.
     */
    suspend fun fetchWidget(portalId: String, widgetId: String, formId: String): SiqResult<Widget> {
        val outcome = runCatching {
            val response = widgetsApiService.cancelForm(portalId, widgetId, formId)
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item as Widget)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * Sends a JSON body built from targetName and fieldValues to changeForm.
     */
    suspend fun updateWidget(portalId: String, widgetId: String, formId: String, targetName: String?, fieldValues: JSONObject?): SiqResult<Widget> {
        val outcome = runCatching {
            val knownParams = JSONObject()
            val mainJsonObject = JSONObject()
            // org.json's put removes a key whose value is null. A null targetName therefore yields
            // "target":{}, and a null fieldValues leaves "values" out. For example, "Form1" with
            // {"a":1} gives an object holding target {"name":"Form1"} and values {"a":1}.
            mainJsonObject.put("name", targetName)
            knownParams.put("target", mainJsonObject)
            knownParams.put("values", fieldValues)

            // The JSON text becomes the body with the media type application/json; charset=utf-8.
            // Because this happens inside runCatching, any throw while building the body goes
            // through the same exception sorting as a failed call.
            val requestBody = knownParams.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = widgetsApiService.changeForm(portalId, widgetId, formId, requestBody)
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item as Widget)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * Built like updateWidget, but the target object also holds query, and the body goes to
     * saveFormFields instead of changeForm.
     */
    suspend fun searchWidgets(portalId: String, widgetId: String, formId: String, type: String?, query: String?, fieldValues: JSONObject?): SiqResult<Widget> {
        val outcome = runCatching {
            val knownParams = JSONObject()
            val mainJsonObject = JSONObject()
            // A null type or query drops its key from the target object. With both null, the
            // target is sent as an empty object.
            mainJsonObject.put("name", type)
            mainJsonObject.put("query", query)
            knownParams.put("target", mainJsonObject)
            knownParams.put("values", fieldValues)

            val requestBody = knownParams.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = widgetsApiService.saveFormFields(portalId, widgetId, formId, requestBody)
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item as Widget)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * The body holds only "values" and is sent to submitForm. A null fieldValues sends {}.
     */
    suspend fun createWidget(portalId: String, widgetId: String, formId: String, fieldValues: JSONObject?): SiqResult<Widget> {
        val outcome = runCatching {
            val knownParams = JSONObject()
            // Unlike the other write methods, there is no target object here; only the field
            // values are submitted.
            knownParams.put("values", fieldValues)

            val requestBody = knownParams.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = widgetsApiService.submitForm(portalId, widgetId, formId, requestBody)
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item as Widget)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }

    /**
     * Builds the whole action payload and checks it before any network call. An invalid action
     * name fails at once with no request made. The payload has four parts: response_id, action,
     * context and target.
     */
    suspend fun sendWidgetAction(portalId: String, widgetId: String, formId: String, responseId: String, sectionName: String, type: String, actionName: String?, text: String, contextType: String, contextId: Long): SiqResult<Widget?> {
        val knownParams = JSONObject()
        knownParams.put("response_id", responseId)
        val actionJsonObject = JSONObject()
        actionJsonObject.put("type", type)

        // parent_section_name is added only for the navigate and navigate_back types. The same
        // sectionName is used again below as the target's section_name.
        if (type == "navigate" || type == "navigate_back") {
            actionJsonObject.put("parent_section_name", sectionName)
        }

        // A "search" action sends the typed text and ignores actionName. Every other type needs a
        // non-blank actionName; for example, type "submit" with actionName "  " returns
        // InvalidRequest here, and text is not sent.
        if (type == "search") {
            actionJsonObject.put("text", text)
        } else if (actionName.isNullOrBlank()) {
            // This failure is returned directly and never goes through the exception sorting.
            // InvalidParameterException extends IllegalArgumentException, so it carries the same
            // InvalidRequest type the sorting would give.
            return SiqResult.failure(SiqError.Type.InvalidRequest, InvalidParameterException("Parameter actionName must contain value"))
        } else {
            actionJsonObject.put("name", actionName)
        }

        // Trace: responseId "r1", type "navigate", sectionName "s2", actionName "go", contextType
        // "chat", contextId 7 give response_id r1, action {type navigate, parent_section_name s2,
        // name go}, context {type chat, id 7} and target {section_name s2}. contextId is stored as
        // a JSON number.
        knownParams.put("action", actionJsonObject)
        val contextJsonObject = JSONObject()
        contextJsonObject.put("type", contextType)
        contextJsonObject.put("id", contextId)
        knownParams.put("context", contextJsonObject)
        val targetJsonObject = JSONObject()
        targetJsonObject.put("section_name", sectionName)
        knownParams.put("target", targetJsonObject)

        // The pipeline sits inside a run block and uses return@run, unlike the other methods.
        // Every outcome, success or failure, therefore lands in result and can be checked before
        // the method returns.
        val result: SiqResult<Widget?> = run {
            val outcome = runCatching {
                val requestBody = knownParams.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = widgetsApiService.invokeWidgetAction(portalId, widgetId, formId, requestBody)
                if (response.rawResponse.isSuccessful) {
                    val siqRestResponse = response.body
                    if (siqRestResponse != null) {
                        try {
                            if (siqRestResponse.getData() is MessageApiResponse) {
                                val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                                item.setHeaders(response.rawResponse.headers)
                                item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                                // return@run leaves only the run block. Execution continues at the
                                // details check below instead of leaving sendWidgetAction.
                                return@run SiqResult.success(item as Widget)
                            }
                            return@run SiqResult.success(siqRestResponse.getData())
                        } catch (ex: Throwable) {
                            return@run SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                        }
                    }
                    return@run SiqResult(Unit)
                }
                val errorBody = response.errorBody
                if (errorBody != null) {
                    return@run SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                }
                // As elsewhere, a failed status with no error body ends the block with null, which
                // becomes UnknownError below.
                null
            }
            val error = outcome.exceptionOrNull()
            if (error != null) {
                when (error) {
                    is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                    is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                    else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
            } else {
                SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        }

        // A widget without details is reported as an empty success
        if (result.isSuccess) {
            // The safe cast gives null for a payload of any other type, or for no data at all. The
            // check is then skipped and result is returned unchanged.
            val data = result.getOrNull() as? Widget

            // Only a Widget whose details are null is replaced. A Widget with details, and every
            // failure, passes through as it was.
            if (data != null && data.details == null) {
                return SiqResult.success(null)
            }
        }

        return result
    }

    /**
     * Uploads one file from filePath as a multipart part through uploadFormFile. The response is
     * mapped like the other methods.
     */
    suspend fun uploadFile(portalId: String, widgetId: String, formId: String, filePath: String, fileType: IndexSelectionListener?): SiqResult<JsonElement> {
        val file = File(filePath)
        // The File and the FileRequestBody are created outside runCatching, so anything thrown
        // while building them reaches the caller directly and is not turned into a SiqResult
        // failure. The fileType argument is passed on as given and may be null.
        val filePart = FileRequestBody(file, "multipart/form-data", fileType)
        // The part is named "files", and its file name is the last path segment; for example,
        // "/sdcard/docs/b.pdf" is sent as "b.pdf".
        val multipartFile = MultipartBody.Part.createFormData("files", file.name, filePart)

        val outcome = runCatching {
            // The file content is written while this call runs. An IOException raised then is
            // therefore reported as NetworkError by the sorting below.
            val response = widgetsApiService.uploadFormFile(portalId, widgetId, formId, multipartFile)
            if (response.rawResponse.isSuccessful) {
                val siqRestResponse = response.body
                if (siqRestResponse != null) {
                    try {
                        if (siqRestResponse.getData() is MessageApiResponse) {
                            val item: MessageApiResponse = siqRestResponse.getData() as MessageApiResponse
                            item.setHeaders(response.rawResponse.headers)
                            item.setMoreDataAvailable(siqRestResponse.getMoreDataAvailable() == true)
                            return SiqResult.success(item as JsonElement)
                        }
                        return SiqResult.success(siqRestResponse.getData())
                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                }
                return SiqResult(Unit)
            }
            val errorBody = response.errorBody
            if (errorBody != null) {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            }
            null
        }
        // Same sorting as in fetchMessages. A null result with no exception again means a failed
        // status without an error body.
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failureResult(SiqError.Type.UnknownError)
        }
    }
}
