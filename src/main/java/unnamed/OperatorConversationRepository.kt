/*
 * Wraps each operator-conversation call of ChatApiService in a suspend function that returns a
 * SiqResult instead of throwing. Every method takes the same path: it may check its arguments,
 * builds a JSON or multipart request body, calls the service once, and then maps the outcome. A
 * successful status with a body gives success with the body's data, and MessageApiResponse data
 * first gets the HTTP headers and the more-data flag. A successful status without a body gives
 * SiqResult(Unit), and a failing status gives ErrorResponse with the trimmed error text, or
 * UnknownError when there is no error body. The class keeps no state besides the service, so the
 * methods can be called in any order.
 */
package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.repository.UpdateProgressRequestBody
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.OperatorConversation
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.File
import java.io.IOException

import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * The service is the only dependency. Each method calls it exactly once per invocation, and not at
 * all when an argument check fails.
 */
class OperatorConversationRepository(private val operatorConversationsApiService: ChatApiService) {

    /**
     * Sends the chosen operator ids through updateParticipants for the given chat and session and
     * returns the mapped response.
     */
    suspend fun assignOperators(
        chatId: String,
        sessionId: Long,
        operatorIds: List<String?>,
    ): SiqResult<Any?> = try {
        // An empty list is rejected as InvalidRequest without a network call. The failure is
        // returned rather than thrown, so the outer catch never sees it.
        if (operatorIds.isEmpty()) {
            SiqResult.failure(
                SiqError.Type.InvalidRequest,
                IllegalArgumentException("OperatorIds should not be empty"),
            )
        } else {
            val jsonArray = JSONArray(operatorIds)
            // A single id is sent as "operator_id", several as "operator_ids"
            val paramKey = if (jsonArray.length() == 1) "operator_id" else "operator_ids"
            // With one id the bare element is sent instead of a one-item array: ["a"] gives
            // {"operator_id":"a"}, while ["a","b"] gives {"operator_ids":["a","b"]}.
            val paramValue: Any = if (jsonArray.length() == 1) jsonArray[0] else jsonArray
            val body = JSONObject().put(paramKey, paramValue).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The declared type allows both the wrapper body and its data to be null, which is why
            // each level is checked separately below.
            val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
                operatorConversationsApiService.updateParticipants(chatId, sessionId, body)
            // Success is judged by the HTTP status of the raw response, not by anything inside the
            // parsed body.
            if (rawResponse.rawResponse.isSuccessful) {
                // A successful status with a null body falls through to SiqResult(Unit), so
                // callers must accept Unit as a successful value.
                rawResponse.body?.let { siqResponse ->
                    try {
                        // Only MessageApiResponse data is enriched. Headers are copied from the
                        // raw HTTP response and the flag from the wrapper, and both change the
                        // data object in place before it is returned.
                        val result = if (siqResponse.data is MessageApiResponse) {
                            val msgResponse = siqResponse.data as MessageApiResponse
                            msgResponse.headers = rawResponse.rawResponse.headers
                            // Comparing with true turns a nullable flag into a plain Boolean: null
                            // or false gives false, and only true gives true.
                            msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                            // The enriched object is returned as OperatorConversation. If that
                            // cast throws, the inner catch reports InvalidResponse rather than the
                            // outer ErrorResponse.
                            SiqResult.success(msgResponse as OperatorConversation)
                        } else {
                            SiqResult.success(siqResponse.data)
                        }
                        result
                    } catch (e: Throwable) {
                        // Any throw while reading or enriching the body is reported as
                        // InvalidResponse. Failures of the request itself are left to the outer
                        // catch.
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {
                // On a failing status the error body is read once as a string and trimmed into
                // ErrorResponseException. If reading it throws an IOException, the outer catch
                // reports NetworkError instead.
                rawResponse.errorBody?.let { errorBody ->
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody.string().trim()),
                    )
                } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
            }
        }
    } catch (e: Throwable) {
        // Thrown exceptions become results. IOException maps to NetworkError,
        // IllegalArgumentException to InvalidRequest, and anything else except cancellation to
        // ErrorResponse. The caller never sees an exception from the request itself.
        when (e) {
            is CancellationException -> throw e
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    // Like assignOperators, but the ids are sent to createOperatorChat
    suspend fun updateOperators(
        chatId: String,
        operatorIds: List<String?>,
    ): SiqResult<Any?> = try {
        // Same empty-list rule as assignOperators: nothing is sent and InvalidRequest is returned.
        if (operatorIds.isEmpty()) {
            SiqResult.failure(
                SiqError.Type.InvalidRequest,
                IllegalArgumentException("OperatorIds should not be empty"),
            )
        } else {
            val jsonArray = JSONArray(operatorIds)
            val paramKey = if (jsonArray.length() == 1) "operator_id" else "operator_ids"
            // Same single-versus-many shape: one id is sent bare under "operator_id", and two or
            // more are sent as an array under "operator_ids".
            val paramValue: Any = if (jsonArray.length() == 1) jsonArray.get(0) else jsonArray
            val json = JSONObject().put(paramKey, paramValue)
            val body = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // Unlike assignOperators, no session id is passed; the body goes to createOperatorChat
            // keyed only by the chat id.
            val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
                operatorConversationsApiService.createOperatorChat(chatId, body)
            if (rawResponse.rawResponse.isSuccessful) {
                rawResponse.body?.let { siqResponse ->
                    try {
                        val result = if (siqResponse.data is MessageApiResponse) {
                            val msgResponse = siqResponse.data as MessageApiResponse
                            msgResponse.headers = rawResponse.rawResponse.headers
                            msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                            // As in assignOperators, MessageApiResponse data is returned cast to
                            // OperatorConversation, and a cast that throws becomes
                            // InvalidResponse.
                            SiqResult.success(msgResponse as OperatorConversation)
                        } else {
                            SiqResult.success(siqResponse.data)
                        }
                        result
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {
                rawResponse.errorBody?.let { errorBody ->
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody.string().trim()),
                    )
                } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
            }
        }
    } catch (e: Throwable) {
        // Thrown exceptions are mapped the same way as in assignOperators. Cancellation is
        // rethrown, so the calling coroutine still stops when it is cancelled.
        when (e) {
            is CancellationException -> throw e
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    // Loads the message board messages
    suspend fun fetchConversations(
        chatId: String,
        maxCount: Int?,
        startTime: Long?,
        endTime: Long?,
        direction: String?,
        filter: String?,
    ): SiqResult<Any?> = try {
        // The nullable paging and time arguments are forwarded unchanged; this method neither
        // checks nor defaults them.
        val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
            operatorConversationsApiService.getMessageBoardMessages(chatId, maxCount, startTime, endTime, direction, filter)
        if (rawResponse.rawResponse.isSuccessful) {
            rawResponse.body?.let { siqResponse ->
                try {
                    // Here MessageApiResponse data is returned as itself, without the
                    // OperatorConversation cast used by the two operator methods.
                    val result = if (siqResponse.data is MessageApiResponse) {
                        val msgResponse = siqResponse.data as MessageApiResponse
                        msgResponse.headers = rawResponse.rawResponse.headers
                        msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                        SiqResult.success(msgResponse)
                    } else {
                        SiqResult.success(siqResponse.data)
                    }
                    result
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } ?: SiqResult(Unit)
        } else {
            // A failing status with an error body gives ErrorResponse carrying the trimmed text,
            // and no error body gives UnknownError.
            rawResponse.errorBody?.let { errorBody ->
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim()),
                )
            } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
        }
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> throw e
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    // Loads the messages of one conversation
    suspend fun fetchConversationHistory(
        chatId: String,
        sessionId: Long,
        fromIndex: Int?,
        limit: Int?,
        startTime: Long?,
        endTime: Long?,
        messageTime: String?,
        direction: String?,
    ): SiqResult<Any?> = try {
        // All eight arguments go to getConversationMessages as given, with no checks or defaults
        // applied here.
        val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
            operatorConversationsApiService.getConversationMessages(chatId, sessionId, fromIndex, limit, startTime, endTime, messageTime, direction)
        if (rawResponse.rawResponse.isSuccessful) {
            rawResponse.body?.let { siqResponse ->
                try {
                    // Same enrichment as fetchConversations: headers and the more-data flag are
                    // copied onto the data before success is returned.
                    val result = if (siqResponse.data is MessageApiResponse) {
                        val msgResponse = siqResponse.data as MessageApiResponse
                        msgResponse.headers = rawResponse.rawResponse.headers
                        msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                        SiqResult.success(msgResponse)
                    } else {
                        SiqResult.success(siqResponse.data)
                    }
                    result
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } ?: SiqResult(Unit)
        } else {
            rawResponse.errorBody?.let { errorBody ->
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim()),
                )
            } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
        }
    } catch (e: Throwable) {
        // The same exception mapping applies, so a network IOException during the fetch comes back
        // as NetworkError instead of being thrown.
        when (e) {
            is CancellationException -> throw e
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    // Loads the operator conversations
    suspend fun fetchConversationList(
        chatId: String,
        page: Int?,
        position: Int?,
        startTime: Long?,
        endTime: Long?,
        duration: Long?,
        direction: Boolean?,
        force: Boolean,
    ): SiqResult<Any?> = try {
        // Unlike the other fetches, direction is a Boolean here, and force is non-null and always
        // forwarded.
        val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
            operatorConversationsApiService.getOperatorConversations(chatId, page, position, startTime, endTime, duration, direction, force)
        if (rawResponse.rawResponse.isSuccessful) {
            rawResponse.body?.let { siqResponse ->
                try {
                    // MessageApiResponse data is enriched and returned uncast, and any other data
                    // type is returned as success unchanged.
                    val result = if (siqResponse.data is MessageApiResponse) {
                        val msgResponse = siqResponse.data as MessageApiResponse
                        msgResponse.headers = rawResponse.rawResponse.headers
                        msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                        SiqResult.success(msgResponse)
                    } else {
                        SiqResult.success(siqResponse.data)
                    }
                    result
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } ?: SiqResult(Unit)
        } else {
            rawResponse.errorBody?.let { errorBody ->
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim()),
                )
            } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
        }
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> throw e
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    // Posts a text message to the message board
    suspend fun sendTextMessage(
        chatId: String,
        sessionId: String,
        clientMessageId: String,
        text: String,
    ): SiqResult<Any?> {
        // The JSON is built before the try, so anything thrown while building it reaches the
        // caller instead of becoming a failure result.
        val json = JSONObject()
        // Here the session id travels only inside the JSON body; the service call receives just
        // the chat id.
        json.put("session_id", sessionId)
        json.put("client_message_id", clientMessageId)
        json.put("text", text)
        // From here the flow matches the other methods: one service call, then the shared success,
        // error-body and exception mapping.
        return try {
            val body = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
                operatorConversationsApiService.sendMessageBoardMessage(chatId, body)
            if (rawResponse.rawResponse.isSuccessful) {
                rawResponse.body?.let { siqResponse ->
                    try {
                        val result = if (siqResponse.data is MessageApiResponse) {
                            val msgResponse = siqResponse.data as MessageApiResponse
                            msgResponse.headers = rawResponse.rawResponse.headers
                            msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                            SiqResult.success(msgResponse)
                        } else {
                            SiqResult.success(siqResponse.data)
                        }
                        result
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {
                // A failing status with an error body gives ErrorResponse with the trimmed text,
                // and no error body gives UnknownError.
                rawResponse.errorBody?.let { errorBody ->
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody.string().trim()),
                    )
                } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    // Sends a file as multipart form data, or a text message as JSON
    suspend fun sendAttachmentMessage(
        chatId: String,
        sessionId: Long,
        messageSessionId: String,
        clientMessageId: String,
        text: String?,
        file: File?,
        fileName: String?,
        contentType: String?,
        uploadProgressListener: UploadProgressCallBack?,
    ): SiqResult<Any?> {
        // At least one of file or text is required. With neither, InvalidRequest is returned
        // before any body is built or request made. Both may be present, in which case the text is
        // sent as the file's comment.
        if (file == null && text == null) {
            return SiqResult.failure(
                SiqError.Type.InvalidRequest,
                IllegalArgumentException("Both File and message cannot be null"),
            )
        }
        // The body type depends on whether a file is given: multipart form data when there is a
        // file, and JSON when there is only text.
        val multipart: RequestBody
        if (file != null) {
            // The FORM type makes a multipart/form-data body whose parts follow the order in which
            // they are added below.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addPart(
                MultipartBody.Part.createFormData("client_message_id", clientMessageId),
            )
            // The body carries messageSessionId as "session_id", while the numeric sessionId is
            // passed separately to the service call.
            builder.addPart(
                MultipartBody.Part.createFormData("session_id", messageSessionId),
            )
            // With a file, the text is optional and is sent under "comment" instead of "text".
            if (text != null) {
                builder.addPart(MultipartBody.Part.createFormData("comment", text))
            }
            // The file part is wrapped in UpdateProgressRequestBody together with the listener,
            // which may be null. A null contentType is replaced by "multipart/form-data", and a
            // null fileName is passed to createFormData unchanged.
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "file",
                    fileName,
                    UpdateProgressRequestBody(
                        file,
                        contentType ?: "multipart/form-data",
                        uploadProgressListener,
                    ),
                ),
            )
            multipart = builder.build()
        } else {
            val json = JSONObject()
            // The !! cannot throw here, because the guard above already returned when both were
            // null. In this branch file is null, so text is not.
            json.put("text", text!!)
            json.put("client_message_id", clientMessageId)
            json.put("session_id", messageSessionId)
            multipart = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
        // Body building sits outside this try, so only the service call and the response mapping
        // are covered by the exception mapping below.
        return try {
            // Both body forms go to the same sendConversationMessage call, with the chat id and
            // the numeric session id.
            val rawResponse: SiqPrimitiveResponse<out SiqRestResponse<*>?> =
                operatorConversationsApiService.sendConversationMessage(chatId, sessionId, multipart)
            if (rawResponse.rawResponse.isSuccessful) {
                rawResponse.body?.let { siqResponse ->
                    try {
                        val result = if (siqResponse.data is MessageApiResponse) {
                            val msgResponse = siqResponse.data as MessageApiResponse
                            msgResponse.headers = rawResponse.rawResponse.headers
                            msgResponse.moreDataAvailable = siqResponse.moreDataAvailable == true
                            SiqResult.success(msgResponse)
                        } else {
                            SiqResult.success(siqResponse.data)
                        }
                        result
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {
                rawResponse.errorBody?.let { errorBody ->
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(errorBody.string().trim()),
                    )
                } ?: SiqResult.failureOf(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // An IOException from the call becomes NetworkError and an IllegalArgumentException
            // becomes InvalidRequest. Cancellation is rethrown, so a cancelled upload is not
            // turned into a failure result.
            when (e) {
                is CancellationException -> throw e
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
