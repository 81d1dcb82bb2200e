/*
 * Wraps calls to two injected conversation and translation services into SiqResult values, for
 * actions such as assigning or transferring a conversation, notes, closing, language detection,
 * translation and fetching messages or counts. Most methods follow one path: build an org.json
 * request body when the endpoint takes one, call a suspend endpoint, then branch on whether the
 * HTTP response reports success. On success, a payload that is a MessageApiResponse has the
 * response headers and a more-data flag written onto it before it is wrapped, any other payload is
 * wrapped as is, and a missing body gives SiqResult(Unit). On failure, the trimmed error body
 * travels inside an ErrorResponseException, and a thrown exception is classified by type as
 * NetworkError, InvalidRequest or ErrorResponse. The class keeps no state beyond the two services,
 * so no method depends on an earlier call to another.
 */
package unnamed

import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import com.zoho.salesiq.data.conversations.datasources.remote.responses.GdprConfigurationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.DetectedLanguageResponse
import retrofit2.Response
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.google.gson.JsonArray
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationsCount
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.google.gson.JsonElement
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationVisitorInfoResponse
import javax.inject.Inject

/**
 * Both services arrive through constructor injection and stay public vals. The private aliases
 * below only rename them, so replacing either service changes every method that reads through its
 * alias. The first four methods use conversationsApiService directly, and the rest use
 * conversationApi or dataSource.
 */
class ChatRemoteRepository @Inject constructor(
    val conversationsApiService: ConversationApi,
    val translationsApiService: TranslationApi
) {
    // The pieces merged in below (ChatRemoteRepository.2-.9) name the two services so.
    private val conversationApi: ConversationApi get() = conversationsApiService
    /**
     * This getter has no backing field and reads translationsApiService on every access.
     * sendMessage, updateLanguage, the two-argument fetchMessages, detectLanguage,
     * getMessageTranslation, fetchSupportedLanguages and fetchMessageHistory go through it. Every
     * other method reaches the conversation service instead.
     */
    private val dataSource: TranslationApi get() = translationsApiService

    /**
     * Sends a body holding only operator_id to addParticipants for the conversation, and passes
     * authorization through unchanged. The value the service returns is read as first (the HTTP
     * response with isSuccessful and headers), second (the parsed wrapper with data and
     * moreDataAvailable) and third (the raw error body). This overload differs from the
     * four-argument assignOperator near the end only by arity, so passing three arguments picks
     * this one.
     */
    suspend fun assignOperator(
        conversationId: Long,
        operatorId: Long,
        authorization: String
    ): SiqResult<ConversationResponse> {
        // The whole try expression is the return value. Each branch below yields a SiqResult, and
        // the catch supplies one when anything throws, so the method never ends without a result.
        return try {
            // Prepare the request body
            val json = JSONObject().apply {
                put("operator_id", operatorId)
            }.toString()

            // The media type is a fixed literal, so toMediaTypeOrNull parses it to a real type.
            // toRequestBody then encodes the JSON text with the charset that type names, UTF-8.
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // Call API
            conversationsApiService.addParticipants(authorization, conversationId, requestBody)
                .let { pair ->
                    if (pair.first.isSuccessful) {
                        // Reached only when the response reports success. The label in return@let
                        // makes the try's value the result of this let, so a null wrapper skips
                        // the block and the elvis below yields SiqResult(Unit) instead.
                        pair.second?.let { translatePairData ->
                            return@let try {
                                val nGetResponse = translatePairData.data
                                // The headers and flag are written onto the payload object itself
                                // before it is wrapped, so whoever holds the result sees them. The
                                // flag compares second.moreDataAvailable with true: null or false
                                // give false, and only true gives true.
                                if (nGetResponse is MessageApiResponse) {
                                    nGetResponse.headers = pair.first.headers
                                    nGetResponse.moreDataAvailable =
                                        pair.second?.moreDataAvailable == true
                                    SiqResult.success(nGetResponse as ConversationResponse)
                                } else {
                                    SiqResult.success(translatePairData.data)
                                }
                            } catch (e: Throwable) {
                                // Any exception while copying headers or casting the payload stays
                                // inside this inner try. Such a failure becomes InvalidResponse
                                // rather than reaching the outer catch, which would label it
                                // ErrorResponse.
                                SiqResult.failure(SiqError.Type.InvalidResponse, e)
                            }
                        } ?: SiqResult(Unit)
                    } else {
                        // errorBody.string() reads and consumes the body, so its trimmed text is
                        // captured once and carried in the ErrorResponseException. When no error
                        // body is present, the failure is UnknownError with no throwable attached.
                        pair.third?.let { errorBody ->
                            val error = ErrorResponseException(errorBody.string().trim())
                            SiqResult.failure(SiqError.Type.ErrorResponse, error)
                        } ?: SiqResult.failure(SiqError.Type.UnknownError)
                    }
                }
        } catch (t: Throwable) {
            // Anything thrown while building the body, calling the service or reading the error
            // body lands here, and the type alone picks the category. A SocketTimeoutException is
            // an IOException and gives NetworkError, an IllegalArgumentException gives
            // InvalidRequest, and anything else, JSONException included, gives ErrorResponse.
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }
    /**
     * Sends no request body. It calls markUnread with the authorization and conversation id and
     * reports the payload as a JsonObject. The success, error-body and exception handling is the
     * same as in assignOperator above.
     */
    suspend fun fetchChatDetails(
        conversationId: Long,
        authorization: String
    ): SiqResult<JsonObject> {
        return try {
            conversationsApiService.markUnread(authorization, conversationId)
                .let { pair ->
                    if (pair.first.isSuccessful) {
                        // Example: a successful call whose parsed wrapper is null never enters
                        // this block. Headers are left untouched, and the elvis after it returns
                        // SiqResult(Unit).
                        pair.second?.let { translatePairData ->
                            return@let try {
                                val nGetResponse = translatePairData.data
                                if (nGetResponse is MessageApiResponse) {
                                    nGetResponse.headers = pair.first.headers
                                    nGetResponse.moreDataAvailable =
                                        pair.second?.moreDataAvailable == true
                                    SiqResult.success(nGetResponse as JsonObject)
                                } else {
                                    SiqResult.success(translatePairData.data)
                                }
                            } catch (e: Throwable) {
                                SiqResult.failure(SiqError.Type.InvalidResponse, e)
                            }
                        } ?: SiqResult(Unit)
                    } else {
                        // This is the non-success side. The trimmed error text becomes the
                        // ErrorResponseException message, so an error body of "  bad id\n" is
                        // carried as "bad id".
                        pair.third?.let { errorBody ->
                            val error = ErrorResponseException(errorBody.string().trim())
                            SiqResult.failure(SiqError.Type.ErrorResponse, error)
                        } ?: SiqResult.failure(SiqError.Type.UnknownError)
                    }
                }
        } catch (t: Throwable) {
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    /**
     * Posts a body holding only attender_id to pickUpConversation. The JSON is built, turned into
     * text and wrapped as a request body in one chain. The result mapping is identical to the
     * assignOperator above it.
     */
    suspend fun addAttender(
        conversationId: Long,
        attenderId: Long,
        authorization: String
    ): SiqResult<ConversationResponse> {
        return try {
            // Prepare the request body as JSON
            val requestBody = JSONObject().apply {
                put("attender_id", attenderId)
            }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // Call API
            conversationsApiService.pickUpConversation(authorization, conversationId, requestBody)
                .let { pair ->
                    if (pair.first.isSuccessful) {
                        // As in the other triple-style calls, moreDataAvailable is read from
                        // second again rather than from the captured wrapper. Both refer to the
                        // same object here, because this block runs only when second is non-null.
                        pair.second?.let { translatePairData ->
                            return@let try {
                                val nGetResponse = translatePairData.data
                                if (nGetResponse is MessageApiResponse) {
                                    nGetResponse.headers = pair.first.headers
                                    nGetResponse.moreDataAvailable =
                                        pair.second?.moreDataAvailable == true

                                    SiqResult.success(nGetResponse as ConversationResponse)
                                } else {
                                    SiqResult.success(translatePairData.data)
                                }
                            } catch (e: Throwable) {
                                SiqResult.failure(SiqError.Type.InvalidResponse, e)
                            }
                        } ?: SiqResult(Unit)
                    } else {
                        pair.third?.let { errorBody ->
                            val error = ErrorResponseException(errorBody.string().trim())
                            SiqResult.failure(SiqError.Type.ErrorResponse, error)
                        } ?: SiqResult.failure(SiqError.Type.UnknownError)
                    }
                }
        } catch (t: Throwable) {
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }


    /**
     * This four-argument overload takes authorization first and calls reassignConversation. The
     * five-argument overload further down takes a portal id and an optional note and calls
     * transferConversation, so the argument count decides which endpoint is hit.
     */
    suspend fun transferToDepartment(
        authorization: String,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
    ): SiqResult<Unit> {
        return try {
            // Prepare the request body
            val json = JSONObject().apply {
                // operator_id is put only when operatorId is non-null, and department_id is always
                // sent. Example: departmentId 7 with a null operatorId gives a body holding
                // department_id 7 alone. An operatorId of 12 adds operator_id 12 alongside it.
                operatorId?.let { put("operator_id", it) }
                put("department_id", departmentId)
            }.toString()

            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // Call API
            conversationsApiService.reassignConversation(authorization, conversationId, requestBody)
                .let { pair ->
                    if (pair.first.isSuccessful) {
                        pair.second?.let { translatePairData ->
                            return@let try {
                                val nGetResponse = translatePairData.data
                                if (nGetResponse is MessageApiResponse) {
                                    nGetResponse.headers = pair.first.headers
                                    nGetResponse.moreDataAvailable =
                                        pair.second?.moreDataAvailable == true
                                    SiqResult.success(nGetResponse as Unit)
                                } else {
                                    SiqResult.success(translatePairData.data)
                                }
                            } catch (e: Throwable) {
                                SiqResult.failure(SiqError.Type.InvalidResponse, e)
                            }
                        } ?: SiqResult(Unit)
                    } else {
                        // On a non-success response the error body text, when present, becomes the
                        // failure cause. The caller then sees ErrorResponse with the server's
                        // message instead of a generic UnknownError.
                        pair.third?.let { errorBody ->
                            val error = ErrorResponseException(errorBody.string().trim())
                            SiqResult.failure(SiqError.Type.ErrorResponse, error)
                        } ?: SiqResult.failure(SiqError.Type.UnknownError)
                    }
                }
        } catch (t: Throwable) {
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    // From ChatRemoteRepository.2.kt
    suspend fun assignConversation(
        portalId: String, conversationId: Long, operatorId: Long,
        autoTransferEnabled: Boolean, autoTransferDisabled: Boolean
    ): SiqResult<ConversationResponse> {
        // Sends operator_id plus an optional auto_reject flag to rejectConversation for portalId.
        // The payload and request body are built before the try, so anything thrown while building
        // them sits outside the error mapping below.
        val payload = JSONObject()
        // autoTransferEnabled is checked first and wins. (true, true) and (true, false) send
        // auto_reject true, (false, true) sends false, and (false, false) leaves the key out, so
        // the body then holds only operator_id.
        if (autoTransferEnabled) {
            payload.put("auto_reject", true)
        } else if (autoTransferDisabled) {
            payload.put("auto_reject", false)
        }
        // JSONObject.put returns the same object, which lets operator_id be added and the JSON
        // text produced in one chain after the optional flag has been set.
        val requestBody = payload.put("operator_id", operatorId).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            // This endpoint returns a wrapper that exposes response, data and errorBody as
            // properties. The later Response-returning endpoints are read through isSuccessful,
            // body(), headers() and errorBody() calls instead.
            val response = conversationApi.rejectConversation(portalId, conversationId, requestBody)
            if (response.response.isSuccessful) {
                response.data?.let { siqRestResponse ->
                    try {
                        val data = siqRestResponse.data
                        // Message payloads also carry the HTTP headers and the paging flag
                        if (data is MessageApiResponse) {
                            data.headers = response.response.headers
                            // A null flag in the wrapper falls back to false through the elvis,
                            // which matches the == true comparisons used elsewhere: null and false
                            // both end as false.
                            data.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            SiqResult.success(data as ConversationResponse)
                        } else {
                            SiqResult.success(siqRestResponse.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            error = SiqError.Type.InvalidResponse,
                            throwable = e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                // Only non-success responses get here. When no error body is present this branch
                // uses failureResult rather than failure, passing UnknownError with no throwable.
                response.errorBody?.let { errorBody ->
                    val errorResponse = ErrorResponseException(errorBody.string().trim())
                    SiqResult.failure(
                        error = SiqError.Type.ErrorResponse,
                        throwable = errorResponse
                    )
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // The when is the last expression of the catch block, so its value becomes the value
            // of the try expression returned above.
            when (e) {
                is IOException -> SiqResult.failure(
                    error = SiqError.Type.NetworkError,
                    throwable = e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    error = SiqError.Type.InvalidRequest,
                    throwable = e
                )

                else -> SiqResult.failure(
                    error = SiqError.Type.ErrorResponse,
                    throwable = e
                )
            }
        }
    }

    /**
     * Sends no body. It calls cancelScheduledClose with portalId first and conversationId second,
     * the reverse of this method's own parameter order. The mapping is the same as in
     * assignConversation.
     */
    suspend fun cancelScheduledClose(
        conversationId: Long,
        portalId: String
    ): SiqResult<JsonObject> {
        return try {
            val response = conversationApi.cancelScheduledClose(portalId, conversationId)
            if (response.response.isSuccessful) {
                response.data?.let { siqRestResponse ->
                    try {
                        val data = siqRestResponse.data
                        // Message payloads also carry the HTTP headers and the paging flag
                        if (data is MessageApiResponse) {
                            data.headers = response.response.headers
                            data.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            SiqResult.success(data as JsonObject)
                        } else {
                            SiqResult.success(siqRestResponse.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            error = SiqError.Type.InvalidResponse,
                            throwable = e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                // With an error body present, its trimmed text becomes the failure cause. Without
                // one the result is UnknownError, built by failureResult.
                response.errorBody?.let { errorBody ->
                    val errorResponse = ErrorResponseException(errorBody.string().trim())
                    SiqResult.failure(
                        error = SiqError.Type.ErrorResponse,
                        throwable = errorResponse
                    )
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    error = SiqError.Type.NetworkError,
                    throwable = e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    error = SiqError.Type.InvalidRequest,
                    throwable = e
                )

                else -> SiqResult.failure(
                    error = SiqError.Type.ErrorResponse,
                    throwable = e
                )
            }
        }
    }

    /**
     * department_id is always put, and operator_id and note only when they are non-null. Example:
     * departmentId 3, a null operatorId and note "hi" give a body with department_id 3 and note
     * "hi" but no operator_id. The request then goes to transferConversation under portalId.
     */
    suspend fun transferToDepartment(
        portalId: String,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
        note: String?
    ): SiqResult<Unit> {
        val payload = JSONObject()
        payload.put("department_id", departmentId)
        operatorId?.let { payload.put("operator_id", it) }
        note?.let { payload.put("note", it) }

        // The body is built before the try, so the catch below covers only the
        // transferConversation call and the result mapping.
        val requestBody = payload.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            val response = conversationApi.transferConversation(portalId, conversationId, requestBody)
            if (response.response.isSuccessful) {
                response.data?.let { siqRestResponse ->
                    try {
                        val data = siqRestResponse.data
                        // Message payloads also carry the HTTP headers and the paging flag
                        if (data is MessageApiResponse) {
                            data.headers = response.response.headers
                            data.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            SiqResult.success(data as Unit)
                        } else {
                            SiqResult.success(siqRestResponse.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            error = SiqError.Type.InvalidResponse,
                            throwable = e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                response.errorBody?.let { errorBody ->
                    val errorResponse = ErrorResponseException(errorBody.string().trim())
                    SiqResult.failure(
                        error = SiqError.Type.ErrorResponse,
                        throwable = errorResponse
                    )
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    error = SiqError.Type.NetworkError,
                    throwable = e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    error = SiqError.Type.InvalidRequest,
                    throwable = e
                )

                else -> SiqResult.failure(
                    error = SiqError.Type.ErrorResponse,
                    throwable = e
                )
            }
        }
    }

    /**
     * Posts a body with the message text under "message" to the translation service's
     * translateMessage for the conversation. No cast is needed on success, because the declared
     * result type is MessageApiResponse itself.
     */
    suspend fun sendMessage(
        portalId: String,
        conversationId: Long,
        message: String
    ): SiqResult<MessageApiResponse> {
        return try {
            // Unlike assignConversation, the payload is built inside the try, so an exception
            // while building it is classified by the catch below like any other failure.
            val payload = JSONObject()
            payload.put("message", message)

            val requestBody = payload.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // The call returns the same response, data and errorBody wrapper as the conversation
            // endpoints above, so the handling that follows matches theirs.
            val response = dataSource.translateMessage(portalId, conversationId, requestBody)
            if (response.response.isSuccessful) {
                response.data?.let { siqRestResponse ->
                    try {
                        val data = siqRestResponse.data
                        // Message payloads also carry the HTTP headers and the paging flag
                        if (data is MessageApiResponse) {
                            data.headers = response.response.headers
                            data.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            SiqResult.success(data)
                        } else {
                            SiqResult.success(siqRestResponse.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            error = SiqError.Type.InvalidResponse,
                            throwable = e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                response.errorBody?.let { errorBody ->
                    val errorResponse = ErrorResponseException(errorBody.string().trim())
                    SiqResult.failure(
                        error = SiqError.Type.ErrorResponse,
                        throwable = errorResponse
                    )
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    error = SiqError.Type.NetworkError,
                    throwable = e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    error = SiqError.Type.InvalidRequest,
                    throwable = e
                )

                else -> SiqResult.failure(
                    error = SiqError.Type.ErrorResponse,
                    throwable = e
                )
            }
        }
    }

    // From ChatRemoteRepository.3.kt
    // Remote calls that update a conversation's language, status and contact details,
    // and that assign an operator. Each call builds a JSON body, sends it and maps the
    // API result to a SiqResult.
    //Language
    suspend fun updateLanguage(trackingId: String, chatId: Long, language: String): SiqResult<GdprConfigurationResponse> {
        // Posts language_code to postDetectedLanguage. runCatching is inline, so every return
        // inside its block leaves updateLanguage directly. The block's own value is never used;
        // getOrElse only matters when the block throws.
        runCatching {
            val jsonBuilder = JSONObject().apply {
                put("language_code", language)
            }
            val jsonBodyString = jsonBuilder.toString()

            val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiResult = dataSource.postDetectedLanguage(trackingId, chatId, requestBody)

            val response = apiResult.response
            if (response.isSuccessful) {
                // A success with a null data wrapper returns SiqResult(Unit) at once through the
                // elvis return, before any header copying.
                val messageApiResponse = apiResult.data
                    ?: return SiqResult(Unit)
                // as? gives null for any payload that is not a MessageApiResponse, which sends
                // that case to the elvis and wraps the raw data. Only a MessageApiResponse gets
                // the headers and flag before its cast.
                return try {
                    (messageApiResponse.data as? MessageApiResponse)?.apply {
                        headers = apiResult.response.headers
                        moreDataAvailable = messageApiResponse.moreDataAvailable ?: false
                    }?.let {
                        SiqResult.success(it as GdprConfigurationResponse)
                    } ?: SiqResult.success(messageApiResponse.data)
                } catch (throwable: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                }
            }

            // Reached only after a non-success response, because the success branch returns on
            // every path. With an error body it returns ErrorResponse. Without one the block ends
            // normally, getOrElse is skipped and control falls to the UnknownError return below.
            apiResult.errorBody?.let {
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()))
            }
        }.getOrElse { thrown ->
            return when (thrown) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, thrown)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, thrown)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, thrown)
            }
        }
        // Reached only when the call did not succeed, did not throw and had no error body.
        return SiqResult.failureResult(SiqError.Type.UnknownError)

    }

    //Status
    suspend fun updateStatus(trackingId: String, chatId: Long, status: String): SiqResult<Unit> {
        // Posts a body with the status string to updateTypingStatus, addressed by trackingId and
        // chatId. The control flow matches updateLanguage, including the fall-through to
        // UnknownError.
        runCatching {
            val jsonBuilder = JSONObject().apply {
                put("status", status)
            }
            val jsonBodyString = jsonBuilder.toString()

            val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiResult = conversationApi.updateTypingStatus(trackingId, chatId, requestBody)

            val response = apiResult.response
            if (response.isSuccessful) {
                val messageApiResponse = apiResult.data
                    ?: return SiqResult(Unit)
                return try {
                    (messageApiResponse.data as? MessageApiResponse)?.apply {
                        headers = apiResult.response.headers
                        moreDataAvailable = messageApiResponse.moreDataAvailable ?: false
                    }?.let {
                        SiqResult.success(it as Unit)
                    } ?: SiqResult.success(messageApiResponse.data)
                } catch (throwable: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                }
            }

            // A non-success response with an error body returns here. Otherwise the block
            // completes and the function's last line answers UnknownError.
            apiResult.errorBody?.let {
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()))
            }
        }.getOrElse { thrown ->
            return when (thrown) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, thrown)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, thrown)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, thrown)
            }
        }
        return SiqResult.failureResult(SiqError.Type.UnknownError)

    }

    // Update contact details

    suspend fun updateContactDetails(
        chatId: Long,
        trackingId: String,
        firstName: String? = null,
        lastName: String? = null,
        salutation: String? = null,
        email: String? = null,
        phone: String? = null
    ): SiqResult<JsonObject> {

        // Only non-null arguments are put, so an omitted field is left out of the body rather than
        // sent as a JSON null, and the server receives just the fields being changed.
        val jsonObject = JSONObject()

        // Add fields only if they are not null
        firstName?.let { jsonObject.put("first_name", it) }
        salutation?.let { jsonObject.put("salutation", it) }
        lastName?.let { jsonObject.put("last_name", it) }
        email?.let { jsonObject.put("email", it) }
        phone?.let { jsonObject.put("phone", it) }

        // Example: when all five arguments are null, length() is 0 and no request is made; the
        // result is InvalidRequest carrying a bare Exception. Passing only phone sends a body
        // containing phone alone.
        if (jsonObject.length() > 0) { // Only proceed if there's data to update
            val jsonBodyString = jsonObject.toString()
            val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // The request body is prepared before runCatching, so only the updateVisitor call and
            // the result mapping run inside it. Its returns leave updateContactDetails directly.
            runCatching {
                val apiResult = conversationApi.updateVisitor(trackingId, chatId, requestBody)

                val response = apiResult.response
                if (response.isSuccessful) {
                    val messageApiResponse = apiResult.data
                        ?: return SiqResult(Unit)
                    return try {
                        (messageApiResponse.data as? MessageApiResponse)?.apply {
                            headers = apiResult.response.headers
                            moreDataAvailable = messageApiResponse.moreDataAvailable ?: false
                        }?.let {
                            SiqResult.success(it as JsonObject)
                        } ?: SiqResult.success(messageApiResponse.data)
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                }

                apiResult.errorBody?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim()))
                }
            }.getOrElse { thrown ->
                return when (thrown) {
                    is IOException -> SiqResult.failure(SiqError.Type.NetworkError, thrown)
                    is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, thrown)
                    else -> SiqResult.failure(SiqError.Type.ErrorResponse, thrown)
                }
            }
            // Reached only for a non-success response with no error body, since every other path
            // inside runCatching or getOrElse has already returned.
            return SiqResult.failureResult(SiqError.Type.UnknownError)
        } else {
            return SiqResult.failure(SiqError.Type.InvalidRequest, Exception())
        }

    }

    // Assign an operator
    suspend fun updateOperator(chatId: Long, operatorId: Long, trackingId: String): SiqResult<ConversationResponse> {
        // Posts a body holding only operator_id to the service's updateOperator, with trackingId
        // before chatId. The body is built before runCatching, and the mapping otherwise matches
        // updateStatus.
        val jsonBuilder = JSONObject().apply {
            put("operator_id", operatorId)
        }
        val jsonBodyString = jsonBuilder.toString()

        val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        runCatching {
            val apiResult = conversationApi.updateOperator(trackingId, chatId, requestBody)

            val response = apiResult.response
            if (response.isSuccessful) {
                val messageApiResponse = apiResult.data
                    ?: return SiqResult(Unit)
                return try {
                    (messageApiResponse.data as? MessageApiResponse)?.apply {
                        headers = apiResult.response.headers
                        moreDataAvailable = messageApiResponse.moreDataAvailable ?: false
                    }?.let {
                        SiqResult.success(it as ConversationResponse)
                    } ?: SiqResult.success(messageApiResponse.data)
                } catch (throwable: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                }
            }

            // With an error body present this returns ErrorResponse. Without one, the runCatching
            // block completes and the UnknownError line after it decides the result.
            apiResult.errorBody?.let {
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()))
            }
        }.getOrElse { thrown ->
            return when (thrown) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, thrown)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, thrown)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, thrown)
            }
        }
        return SiqResult.failureResult(SiqError.Type.UnknownError)

    }

    // From ChatRemoteRepository.4.kt
    // Suspend calls that update message notes, assign or transfer an operator and fetch a conversation,
    // mapping each outcome to a SiqResult.
    suspend fun updateNote(PortalId: String, convId: Long, msgId: String, noteNew: String): SiqResult<JsonObject?> {
        // The body carries the note text under notes and the message id under message_id. PortalId
        // and convId address the addNote call.
        val reqNew = JSONObject().apply {
            put("notes", noteNew)
            put("message_id", msgId)
        }

        val mediaTypeNew = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBodyNotesNew = reqNew.toString().toRequestBody(mediaTypeNew)
        return try {
            val convResultNew = conversationApi.addNote(PortalId, convId, reqBodyNotesNew)
            if (convResultNew.response.isSuccessful) {
                // This cast sits outside the inner try. If it throws, the outer catch handles it,
                // so the result is ErrorResponse rather than InvalidResponse.
                val dataNew = convResultNew.data as SiqRestResponse?
                dataNew?.let {
                    // let is inline, so each return in this try leaves updateNote itself. The
                    // SiqResult(Unit) after the block is therefore reached only when dataNew is
                    // null.
                    try {
                        val result: Any? = it.data
                        if (result is MessageApiResponse) {
                            result.headers = convResultNew.response.headers
                            result.moreDataAvailable = dataNew.moreDataAvailable == true
                            return SiqResult.success(result as JsonObject)
                        }
                        return SiqResult.success(it.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                SiqResult(Unit)
            } else {
                val errorBodyNew = convResultNew.errorBody
                if (errorBodyNew != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBodyNew.string().trim()))
                } else {
                    // With no error body, the failure is built by UiUtilHelpers.failureResult,
                    // which is given the SiqResult companion and UnknownError.
                    UiUtilHelpers.failureResult(SiqResult, SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)

                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Posts a body holding only operator_id to closeConversation under PortalId. The mapping is
     * the same as in updateNote, with ConversationResponse as the success type.
     */
    suspend fun closeConversation(convId: Long, operatorId: Long, PortalId: String): SiqResult<ConversationResponse?> {
        val requestBodyJson = JSONObject().apply {
            put("operator_id", operatorId)
        }
        val mediaTypeNew = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBodyAssignOperatorNew = requestBodyJson.toString().toRequestBody(mediaTypeNew)
        return try {
            // Unlike updateNote, the media type and request body are built before the try here, so
            // only the call and its mapping are covered by the catch.
            val closeResultNew = conversationApi.closeConversation(PortalId, convId, reqBodyAssignOperatorNew)
            if (closeResultNew.response.isSuccessful) {
                val dataNew = closeResultNew.data as SiqRestResponse?
                dataNew?.let {
                    try {
                        val result: Any? = it.data
                        if (result is MessageApiResponse) {
                            result.headers = closeResultNew.response.headers
                            result.moreDataAvailable = dataNew.moreDataAvailable == true
                            return SiqResult.success(result as ConversationResponse)
                        }
                        return SiqResult.success(it.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                SiqResult(Unit)
            } else {
                val errorBodyNew = closeResultNew.errorBody
                if (errorBodyNew != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBodyNew.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult, SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)

                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Sends a body holding only operator_id to the service's assignConversation. The media type
     * and request body are created inside the try, so the catch covers their creation as well.
     */
    suspend fun transferOperator(convId: Long, operatorId: Long, PortalId: String): SiqResult<ConversationResponse?> {
        val requestBodyJson2New = JSONObject().apply {
            put("operator_id", operatorId)
        }
        return try {
            val mediaType2New = "application/json; charset=utf-8".toMediaTypeOrNull()
            val reqBodyTransferOperatorNew = requestBodyJson2New.toString().toRequestBody(mediaType2New)
            val closeResult2New = conversationApi.assignConversation(PortalId, convId, reqBodyTransferOperatorNew)
            if (closeResult2New.response.isSuccessful) {
                val dataNew = closeResult2New.data as SiqRestResponse?
                dataNew?.let {
                    try {
                        val result: Any? = it.data
                        if (result is MessageApiResponse) {
                            result.headers = closeResult2New.response.headers
                            result.moreDataAvailable = dataNew.moreDataAvailable == true
                            return SiqResult.success(result as ConversationResponse)
                        }
                        return SiqResult.success(it.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                SiqResult(Unit)
            } else {
                val errorBodyNew = closeResult2New.errorBody
                if (errorBodyNew != null) {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBodyNew.string().trim()))
                } else {
                    UiUtilHelpers.failureResult(SiqResult, SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)

                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * This is an expression body, so the returns inside let exit blockIp. Without them
     * the Unit result would always be produced.
     */
    suspend fun blockIp(convId: Long, portalId: String): SiqResult<JsonObject?> = try {
        // No request body is sent. The named arguments keep portalId and convId from being
        // swapped, whatever order blockIp declares them in.
        val result =
            conversationApi.blockIp(portalId = portalId, convId = convId)
        if (result.response.isSuccessful) {
            val data = result.data as SiqRestResponse?
            data?.let {
                try {
                    val responseData: Any? = it.data
                    if (responseData is MessageApiResponse) {
                        responseData.headers = result.response.headers
                        responseData.moreDataAvailable = data.moreDataAvailable == true
                        return SiqResult.success(responseData as JsonObject)
                    }
                    return SiqResult.success(it.data)
                } catch (e: Throwable) {
                    return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            }
            SiqResult(Unit)
        } else {
            // Non-success path: because the whole function body is this try expression, the
            // if/else value here is what blockIp returns.
            val errorBody = result.errorBody
            if (errorBody != null) {
                SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
            } else {
                UiUtilHelpers.failureResult(SiqResult, SiqError.Type.UnknownError)
            }
        }
    } catch (e: Throwable) {
        when (e) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)

            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)

            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    // From ChatRemoteRepository.5.kt
    suspend fun fetchConversations(
        limit: Long,
        page: String
    ): SiqResult<ConversationResponse> =
        safeApiCall {
            // Passes page first and limit second to closeMissedConversation. safeApiCall does all
            // the mapping, with T bound by the declared ConversationResponse return type together
            // with the endpoint's response type.
            conversationApi.closeMissedConversation(page, limit)
        }

    suspend fun attachMedia(
        msgId: String,
        token: String,
        mediaId: String
    ): SiqResult<MessageApiResponse> {
        // The body pairs mediaId with a fixed source of "media". It is built before safeApiCall,
        // so an exception while building it reaches the caller unmapped; only sendChat and the
        // mapping run inside safeApiCall.
        val json = JSONObject()
        json.put("media_id", mediaId)
        json.put("source", "media")
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return safeApiCall {
            conversationApi.sendChat(msgId, token, body)
        }
    }

    suspend fun fetchMessages(
        jumpTo: Long,
        messageCountOnTop: String
    ): SiqResult<Unit> =
        safeApiCall {
            // Forwards messageCountOnTop as the first argument and jumpTo as the second to
            // dataSource.deleteDetectedLanguage. The Unit result type fixes T for safeApiCall.
            dataSource.deleteDetectedLanguage(messageCountOnTop, jumpTo)
        }

    suspend fun detectLanguage(affectedChatId: String, text: String): SiqResult<DetectedLanguageResponse> =
        safeApiCall {
            // The body is built inside the lambda. Because safeApiCall is inline, an exception
            // while building it is caught by its runCatching and classified like a failed call.
            // The body sent holds mode "detect" and the given text.
            val json = JSONObject()
            json.put("mode", "detect")
            json.put("text", text)
            val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            dataSource.detectLanguage(affectedChatId, body)
        }

    /**
     * Runs an API call and maps its outcome to a [SiqResult]: message responses get the
     * response headers and the "more data" flag, error bodies become [ErrorResponseException],
     * and thrown exceptions are classified by type.
     */
    private inline fun <reified T> safeApiCall(call: () -> Response<SiqRestResponse<T>>): SiqResult<T> {
        // safeApiCall and runCatching are both inline, so the suspend call in each caller's lambda
        // runs in that caller's coroutine, and every return here leaves safeApiCall with its
        // value. The outer result is therefore either a caught exception or the null from the end
        // of the block.
        val result = runCatching {
            val response = call()
            if (response.isSuccessful) {
                // Retrofit's body() is null for a successful response without a parsed body, for
                // example a 204. That case skips the mapping and returns SiqResult<T>(Unit) below.
                val body = response.body()
                if (body != null) {
                    // This inner runCatching isolates mapping errors. A failing as T cast, checked
                    // because T is reified, comes out through exceptionOrNull as InvalidResponse
                    // instead of going to the type-based classification below.
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as T)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                return SiqResult<T>(Unit)
            }
            // Only responses outside 200..299 reach this point, because the success branch returns
            // on every path.
            val errorBody = response.errorBody()
            if (errorBody != null) {
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            // The null ends the block without an exception, so exceptionOrNull below yields null
            // and the when picks UnknownError. Example: a failed response whose errorBody() is
            // null ends as UnknownError with no throwable.
            null
        }
        val error = result.exceptionOrNull()
        return when (error) {
            null -> SiqResult.failureOf(SiqError.Type.UnknownError)
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
        }
    }

    // From ChatRemoteRepository.6.kt
    // Calls the conversation API and turns its responses into SiqResult values.
    suspend fun fetchConversations(
        authToken: String,
        limit: Int?,
        offset: Int?,
        updatedTime: Long?,
        fromTime: Long?,
        status: String?,
        lastMessageTime: Long?,
        mine: Boolean?,
        search: String?,
        sort: String?
    ): SiqResult<MessageApiResponse?> = try {
        // Arguments go by position. lastMessageTime is turned into a string, sort is passed before
        // search, and a null and a fixed true fill the ninth and last places, so their order must
        // match getConversations' parameter list exactly.
        val response = conversationApi.getConversations(
            authToken, limit, offset, updatedTime, fromTime, status,
            lastMessageTime?.toString(), mine, null, sort, search, true
        )

        if (response.isSuccessful) {
            // A successful response with no body returns SiqResult(Unit) from the whole function
            // through the elvis return, even though the function is written as an expression body.
            val r = response.body() ?: return SiqResult(Unit)
            // The try inside success(...) produces the payload. A MessageApiResponse gets headers
            // and flag and is passed on, any other payload is passed raw, and an exception returns
            // InvalidResponse without success being called.
            SiqResult.success(
                try {
                    (r.data as? MessageApiResponse)?.apply {
                        headers = response.headers()
                        moreDataAvailable = r.moreDataAvailable == true
                    } ?: r.data
                } catch (e: Throwable) {
                    return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            )
        } else {
            (response.errorBody())?.let {
                SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim().toString()))
            } ?: SiqResult.failure(SiqError.Type.UnknownError)
        }
    } catch (e: Throwable) {
        // The function body is this try expression, so the when's value is what fetchConversations
        // returns when the call or the mapping throws.
        when (e) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    suspend fun fetchConfigurations(authToken: String): SiqResult<ConfigurationsResponse?> {
        return try {
            val configurations = conversationApi.getConfigurations(authToken)
            if (configurations.isSuccessful) {
                val r = configurations.body() ?: return SiqResult(Unit)
                // as binds tighter than ?:, so after the headers and flag are set a
                // MessageApiResponse is cast to ConfigurationsResponse?, while any other payload
                // makes the left side null and falls to r.data unchanged. A failing cast ends in
                // the catch as InvalidResponse.
                SiqResult.success(
                    try {
                        (r.data as? MessageApiResponse)?.apply {
                            headers = configurations.headers()
                            moreDataAvailable = r.moreDataAvailable == true
                        } as ConfigurationsResponse? ?: r.data
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                )
            } else {
                (configurations.errorBody())?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    suspend fun fetchConversationThreads(
        chatId: Long,
        authToken: String
    ): SiqResult<MessageApiResponse?> {
        return try {
            // Requests the threads for chatId with authToken as the first argument. No request
            // body is sent.
            val discussion = conversationApi.getConversationThreads(authToken, chatId)

            if (discussion.isSuccessful) {
                val r = discussion.body() ?: return SiqResult(Unit)
                SiqResult.success(
                    try {
                        (r.data as? MessageApiResponse)?.apply {
                            // The headers come from the Response itself, and the flag from the
                            // parsed body. A body whose moreDataAvailable is null sets the flag to
                            // false.
                            headers = discussion.headers()
                            moreDataAvailable = r.moreDataAvailable == true
                        } ?: r.data
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                )
            } else {
                (discussion.errorBody())?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    suspend fun fetchThreadSummary(
        authToken: String,
        chatId: Long,
        threadId: String
    ): SiqResult<MessageApiResponse?> {
        return try {
            // Calls getThreadSummary with token, chat id and thread id in that order. The mapping
            // matches fetchConversationThreads, including Unit when body() is null.
            val summary = conversationApi.getThreadSummary(authToken, chatId, threadId)
            if (summary.isSuccessful) {
                val r = summary.body() ?: return SiqResult(Unit)
                SiqResult.success(
                    try {
                        (r.data as? MessageApiResponse)?.apply {
                            headers = summary.headers()
                            moreDataAvailable = r.moreDataAvailable == true
                        } ?: r.data
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                )
            } else {
                (summary.errorBody())?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    // From ChatRemoteRepository.7.kt
    // Wraps remote data source calls into SiqResult values.
    /**
     * Fetches the conversation counts and maps the outcome. Success gives the body data, an HTTP
     * error gives ErrorResponse with the trimmed error body, IOException gives NetworkError,
     * IllegalArgumentException gives InvalidRequest, and any other throwable gives ErrorResponse.
     * runCatching also catches CancellationException, which is rethrown so cancellation propagates.
     */
    suspend fun getConversationCounts(providerType: String, serviceFilter: String, platformService: Long?): SiqResult<ConversationsCount> {
        return runCatching {
            // The two nulls fill the second and third arguments of getConversationCounts, and
            // serviceFilter and platformService follow them in that order.
            val response = conversationApi.getConversationCounts(providerType, null, null, serviceFilter, platformService)
            if (response.isSuccessful) {
                // Both branches of the inner runCatching return, so its value is discarded. Only a
                // thrown exception, such as a failing cast, continues to exceptionOrNull and
                // becomes InvalidResponse.
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as ConversationsCount)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            // This null makes the outer exceptionOrNull null too, so the chain ends in
            // failureOf(UnknownError): a failed response that had no error body.
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    suspend fun getConversationIntegrations(serviceFilter: String, channelId: Long, channelType: String): SiqResult<JsonArray> {
        return runCatching {
            // Reads the integrations for one channel, given by channelId and channelType under
            // serviceFilter. The body, error and exception handling match getConversationCounts
            // except for its separate cancellation branch.
            val response = conversationApi.getConversationIntegrations(serviceFilter, channelId, channelType)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as JsonArray)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    suspend fun getMessageTranslation(serviceFilter: String, messageId: Long, targetLanguage: String): SiqResult<TranslatedMessageResponse> {
        return runCatching {
            // Goes through the translation service. messageId and targetLanguage are passed after
            // serviceFilter in the order received, and the payload is reported as a
            // TranslatedMessageResponse.
            val response = dataSource.getMessageTranslation(serviceFilter, messageId, targetLanguage)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as TranslatedMessageResponse)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    suspend fun getNotes(chatId: Long, serviceFilter: String): SiqResult<MessageApiResponse> {
        return runCatching {
            // Passes a fixed "desc" as the third argument. Because the result type is
            // MessageApiResponse, that payload needs no cast, and both branches return the same
            // data object.
            val response = conversationApi.getNotes(serviceFilter, chatId, "desc")
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    suspend fun getRecentChats(serviceFilter: String, duration: Long, days: Int?): SiqResult<MessageApiResponse> {
        return runCatching {
            // duration and days are forwarded unchanged, so a null days reaches getRecentChats as
            // null.
            val response = conversationApi.getRecentChats(serviceFilter, duration, days)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data)
                        }
                        return SiqResult.success(data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful call without a body yields a Unit-valued result
                return SiqResult(Unit)
            }
            response.errorBody()?.let {
                return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
            }
            null
        }.exceptionOrNull()?.let { error ->
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
    }

    // From ChatRemoteRepository.8.kt
    // Remote calls whose API responses are mapped into SiqResult values.
    suspend fun fetchMessages(
        apiKey: String,
        id: String,
        chid: Int?,
        lastSeenTimestamp: Long?
    ): SiqResult<MessageApiResponse> {
        return try {
            // Calls getVisitorRecentChats with nulls in the fourth and sixth places, on either
            // side of lastSeenTimestamp. chid may be null as well.
            val visitorRecentChatsRes = conversationApi.getVisitorRecentChats(
                apiKey, id, chid, null, lastSeenTimestamp, null
            )
            if (visitorRecentChatsRes.response.isSuccessful) {
                visitorRecentChatsRes.data?.let {
                    try {
                        // The flag written here is isMoreDataAvailable. A null wrapper flag still
                        // counts as false through the == true comparison.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = visitorRecentChatsRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data)
                        } else {
                            SiqResult.success(it.data)
                        }

                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse , e)
                    }
                } ?: SiqResult(Unit)
            } else {
                visitorRecentChatsRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // The braced branches give the same values as unbraced ones would. Whichever branch
            // matches becomes the result of the catch and so of fetchMessages.
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest, e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, e
                    )
                }
            }
        }
    }


    suspend fun fetchConversation(
        chatId: Long,
        teamId: String
    ): SiqResult<ConversationResponse> {
        return try {

            // teamId goes first and chatId second to getConversation. No request body is sent.
            val visitorChatRes =
                conversationApi.getConversation(
                    teamId,
                    chatId
                )
            if (visitorChatRes.response.isSuccessful) {
                visitorChatRes.data?.let {
                    try {
                        if ((it.data as Any?) is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = visitorChatRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            // Success wraps the payload after headers and flag are set. A failing
                            // cast here is caught by the inner catch as InvalidResponse.
                            SiqResult.success(it.data as ConversationResponse)
                        } else {
                            SiqResult.success(it.data)
                        }

                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse, e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                visitorChatRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest, e
                )

                else -> SiqResult.failure(
                    SiqError.Type.ErrorResponse, e
                )
            }
        }
    }

    suspend fun fetchSupportedLanguages(
        teamId: String
    ): SiqResult<SupportedLanguagesResponse> {
        return try {
            // teamId is handed to the translation service by name as authKey. There is no request
            // body.
            val visitorLanguageRes =
                dataSource.getSupportedLanguages(authKey = teamId)

            if (visitorLanguageRes.response.isSuccessful) {
                visitorLanguageRes.data?.let {
                    try {
                        if ((it.data as Any?) is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = visitorLanguageRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data as SupportedLanguagesResponse)
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                visitorLanguageRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest, e
                )

                else -> SiqResult.failure(
                    SiqError.Type.ErrorResponse, e
                )
            }
        }
    }

    suspend fun fetchMessageHistory(
        teamId: String,
        chatId: Long,
        currentTimestamp: Long?,
        originalMsgTime: Long?
    ): SiqResult<MessageApiResponse> {
        return try {
            // Loads history through translateConversation with both timestamps optional. Nulls are
            // forwarded as they are, so an absent currentTimestamp or originalMsgTime reaches the
            // service as null.
            val translateRes =
                dataSource.translateConversation(
                    teamId,
                    chatId,
                    currentTimestamp,
                    originalMsgTime
                )
            // Example: a successful response whose data wrapper is null skips the mapping and
            // returns SiqResult(Unit). A wrapper with a MessageApiResponse payload gets the
            // response headers first.
            if (translateRes.response.isSuccessful) {
                translateRes.data?.let {
                    try {
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                headers = translateRes.response.headers
                                isMoreDataAvailable = it.moreDataAvailable == true
                            }
                            SiqResult.success(it.data)
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse, e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                translateRes.errorBody?.let {
                    val errorMessage = it.string().trim()
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse, ErrorResponseException(errorMessage)
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(
                    SiqError.Type.NetworkError, e
                )

                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest, e
                )

                else -> SiqResult.failure(
                    SiqError.Type.ErrorResponse, e
                )
            }
        }
    }

    // From ChatRemoteRepository.9.kt
    // Suspend calls that fetch messages and visitor info, set a timer and assign an operator;
    // each reply is turned into a SiqResult.
    suspend fun fetchMessages(appAccessKey: String, conversationId: String, userId: String): SiqResult<JsonElement> {
        return try {
            // Requests visitor footprint events of the four kinds named in eventType, with a page
            // size of 30, addressed by app key, conversation id and user id.
            val response = conversationApi.getVisitorFootprint(
                appAccessKey,
                conversationId,
                userId,
                eventType = "visitor_left,landed,navigated,custom_action",
                pageSize = 30
            )
            if (response.isSuccessful) {
                val siqResponse = response.body()
                if (siqResponse != null) {
                    // getOrElse turns any exception while copying headers and flag into
                    // InvalidResponse. success then wraps the payload whatever its type, with no
                    // cast.
                    runCatching {
                        val data = siqResponse.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = siqResponse.moreDataAvailable == true
                        }
                        SiqResult.success(data)
                    }.getOrElse {
                        SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                } else {
                    SiqResult(Unit)  // Success with no content
                }
            } else {
                // run makes the error body the receiver, so string() reads it directly. The elvis
                // applies only when errorBody() is null.
                response.errorBody()?.run {
                    val errorResponseException = ErrorResponseException(string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (exception: Throwable) {
            // The when only picks the error type from the exception's class, and the same
            // throwable is attached once in the line below.
            val result =  when(exception) {
                is IOException -> SiqError.Type.NetworkError
                is IllegalArgumentException -> SiqError.Type.InvalidRequest
                else -> SiqError.Type.ErrorResponse
            }
            SiqResult.failure(result, exception)
        }
    }

    suspend fun fetchVisitorInfo(userId: Long, appAccessKey: String): SiqResult<ConversationVisitorInfoResponse> {
        return try {
            // Calls getVisitorInfo with named arguments for the app key and user id. The mapping
            // matches the footprint fetch above.
            val response = conversationApi.getVisitorInfo(appAccessKey = appAccessKey, userId = userId)
            if (response.isSuccessful) {
                val siqResponse = response.body()
                if (siqResponse != null) {
                    runCatching {
                        val data = siqResponse.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = siqResponse.moreDataAvailable == true
                        }
                        SiqResult.success(data)
                    }.getOrElse {
                        SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                } else {
                    SiqResult(Unit)  // Success with no content
                }
            } else {
                response.errorBody()?.run {
                    val errorResponseException = ErrorResponseException(string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (exception: Throwable) {
            val result =  when(exception) {
                is IOException -> SiqError.Type.NetworkError
                is IllegalArgumentException -> SiqError.Type.InvalidRequest
                else -> SiqError.Type.ErrorResponse
            }
            SiqResult.failure(result, exception)
        }
    }

    suspend fun setTimer(appAccessKey: String, chatRid: Long, duration: Int): SiqResult<JsonObject> {
        val json = JSONObject()
        json.put("timer", duration)

        // The body, holding only timer set to duration, is built before the try, so only
        // scheduleClose and the mapping are covered by the catch.
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            // Sends the timer for chatRid under appAccessKey. A MessageApiResponse payload gets
            // headers and flag, and any other payload is wrapped as it came.
            val response = conversationApi.scheduleClose(appAccessKey, chatRid, requestBody)
            if (response.isSuccessful) {
                val siqResponse = response.body()
                if (siqResponse != null) {
                    runCatching {
                        val data = siqResponse.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = siqResponse.moreDataAvailable == true
                        }
                        SiqResult.success(data)
                    }.getOrElse {
                        SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                } else {
                    SiqResult(Unit)  // Success with no content
                }
            } else {
                response.errorBody()?.run {
                    val errorResponseException = ErrorResponseException(string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (exception: Throwable) {
            val result =  when(exception) {
                is IOException -> SiqError.Type.NetworkError
                is IllegalArgumentException -> SiqError.Type.InvalidRequest
                else -> SiqError.Type.ErrorResponse
            }
            SiqResult.failure(result, exception)
        }
    }

    suspend fun assignOperator(chatRid: Long, userId: Long, appAccessKey: String, chatInvite: String?): SiqResult<ConversationResponse> {
        // operator_id is set to userId, and note is added only when chatInvite is non-null.
        // Example: a null chatInvite sends operator_id alone, while chatInvite "join" also sends
        // note "join".
        val json = JSONObject().apply {
            put("operator_id", userId)
            chatInvite?.let { put("note", it) }
        }

        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            // The request goes to inviteToConversation. This overload differs from the
            // three-argument assignOperator at the top by its fourth parameter and its endpoint.
            val response = conversationApi.inviteToConversation(appAccessKey, chatRid, requestBody)
            if (response.isSuccessful) {
                val siqResponse = response.body()
                if (siqResponse != null) {
                    runCatching {
                        val data = siqResponse.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            data.moreDataAvailable = siqResponse.moreDataAvailable == true
                        }
                        SiqResult.success(data)
                    }.getOrElse {
                        SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                } else {
                    SiqResult(Unit)  // Success with no content
                }
            } else {
                response.errorBody()?.run {
                    val errorResponseException = ErrorResponseException(string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (exception: Throwable) {
            val result =  when(exception) {
                is IOException -> SiqError.Type.NetworkError
                is IllegalArgumentException -> SiqError.Type.InvalidRequest
                else -> SiqError.Type.ErrorResponse
            }
            SiqResult.failure(result, exception)
        }
    }
}
