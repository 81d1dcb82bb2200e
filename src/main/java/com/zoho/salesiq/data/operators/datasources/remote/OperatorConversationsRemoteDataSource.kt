/*
 * Calls the injected operator conversations service for a screen's message board and its operator
 * conversations, and hands every outcome back as a SiqResult instead of throwing. Most methods
 * that send data build the request body first. Some send JSON text, and the conversation message
 * method sends a multipart form when a file is given. Every method then applies the same response
 * handling. A successful response with a body yields its data, and MessageApiResponse payloads
 * also get the HTTP headers and the more-data flag copied onto them. An unsuccessful response
 * yields ErrorResponse with the trimmed error body text, or UnknownError when there is no error
 * body. Thrown exceptions are sorted into NetworkError, InvalidRequest or ErrorResponse by their
 * type. The class keeps no state besides the service, so the calls need no particular order.
 */
package com.zoho.salesiq.data.operators.datasources.remote

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.repository.UpdateProgressRequestBody
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.operators.datasources.remote.responses.OperatorConversation
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.File
import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds nothing but the service it receives by injection, so one instance can serve calls for any
 * screenName and conversation.
 */
class OperatorConversationsRemoteDataSource @Inject constructor(
    private val operatorConversationsApiService: OperatorConversationsApiService
) {

    /**
     * Posts a text message to the message board of screenName and reports the outcome as a
     * SiqResult. Every field is nullable, and none is checked here before the request is sent.
     */
    suspend fun sendMessageToMessageBoard(
        screenName: String,
        sessionId: String?,
        clientMessageId: String?,
        text: String?,
    ): SiqResult<Unit>  {
        // Android's org.json put removes the key when the value is null, so a null sessionId,
        // clientMessageId or text is left out of the body rather than sent as JSON null.
        val jsonBody = JSONObject().apply {
            put("session_id", sessionId)
            put("client_message_id", clientMessageId)
            put("text", text)
        }
        // Everything from encoding the body to reading an error body sits inside this try, so a
        // failure at any of those steps ends in one of the catch branches below and never escapes
        // to the caller.
        return try {
            // The JSON text is encoded as UTF-8 under a JSON media type. For example, sessionId
            // "s1", text "hi" and a null clientMessageId give a body holding only session_id and
            // text.
            val requestBody =
                jsonBody.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response =
                operatorConversationsApiService.sendMessageToMessageBoard(
                    screenName,
                    requestBody,
                )

            // isSuccessful is true only for 2xx status codes; any other status takes the else
            // branch, which reads errorBody instead of body.
            if (response.isSuccessful) {
                // A 2xx response whose body is null is not treated as an error: the elvis fallback
                // returns a success that holds Unit.
                return response.body()?.let { restResponse ->
                    try {
                        // The data is read as Any? so that the type check below picks the path at
                        // runtime instead of relying on the declared type of the wrapper.
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            // For a MessageApiResponse payload, the raw HTTP headers and the
                            // wrapper's more-data flag are written onto the payload before it is
                            // returned, so callers can read them from the payload alone.
                            successResponseData.apply {
                                headers = response.raw().headers
                                // Comparing with true turns a missing body or a null flag into
                                // false.
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // Any throwable from the header copy or from this cast is caught by
                            // the inner catch and reported as InvalidResponse, not by the outer
                            // handlers.
                            SiqResult.success(successResponseData as Unit)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        // This return leaves the whole function with the failure, instead of
                        // handing a value back out of the let block.
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult.success(Unit)
            } else {
                // The error body text, with whitespace trimmed, becomes the message of an
                // ErrorResponseException. string() reads the body, so an IOException raised while
                // reading it is reported as NetworkError by the outer catch. With no error body at
                // all, the result is UnknownError carrying an empty Exception.
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            // An IOException from the transport or from reading a body maps to NetworkError.
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            // IllegalArgumentException maps to InvalidRequest. This catch must stay above the
            // Throwable one, because Kotlin uses the first clause that matches.
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            // Any other throwable from the service call or from response handling is reported as
            // ErrorResponse.
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Asks the server to create a conversation with the given operators and returns the
     * conversation. An empty id list is refused before any network call.
     */
    suspend fun createOperatorConversation(screenName: String, operatorIds: List<Long>) : SiqResult<OperatorConversation> {
        if (operatorIds.isEmpty()) {
            // The empty list is returned as a failed SiqResult rather than thrown, so callers see
            // it the same way as other InvalidRequest failures.
            return SiqResult.failure(SiqError.Type.InvalidRequest, IllegalArgumentException("OperatorIds should not be empty"))
        }
        return try {
            // JSONArray keeps the Long ids in list order, so [5, 7] becomes a two-element array
            // whose text is [5,7].
            val jsonArray = JSONArray(operatorIds)
            val operatorIdsKey: String;
            val ids: Any
            // A single id is sent as a plain value, several ids as an array
            if(jsonArray.length() == 1) {
                // With a single id the key is singular, and the value is the bare number taken
                // from the array, not a one-element array.
                ids = jsonArray.get(0)
                operatorIdsKey = "operator_id"
            } else {
                ids = jsonArray
                operatorIdsKey = "operator_ids"
            }
            // The body text is joined by hand from the key and the value's toString. Ids [5] give
            // {operator_id : 5} and ids [5, 7] give {operator_ids : [5,7]}.
            val jsonString =
                "{" + operatorIdsKey + " : " + ids + "}"
            val body =
                jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response =
                operatorConversationsApiService.createOperatorConversation(screenName, body)

            // Handled the same way as in sendMessageToMessageBoard; only the target type of the
            // cast below differs.
            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // If the payload cannot be cast to OperatorConversation, the inner
                            // catch turns the ClassCastException into InvalidResponse.
                            SiqResult.success(successResponseData as OperatorConversation)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Fetches the screen's operator conversations. Every filter, nulls included, goes to the
     * service unchanged, so this method adds no defaults and no range checks of its own.
     */
    suspend fun getOperatorConversations(
        screenName: String,
        index: Int?,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        operatorId: Long?,
        unreadOnly: Boolean?,
        sync: Boolean,
    ): SiqResult<List<OperatorConversation>> {
        return try {
            // index and limit select the page, and fromTime and toTime the time window. None of
            // them are checked against each other here, so they reach the service exactly as
            // given.
            val response =
                operatorConversationsApiService.getOperatorConversations(
                    screenName,
                    index,
                    limit,
                    fromTime,
                    toTime,
                    operatorId,
                    unreadOnly,
                    sync
                )

            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // A payload of another type takes the else branch and is returned as
                            // restResponse.data without any cast.
                            SiqResult.success(successResponseData as List<OperatorConversation>)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Sends a message to a conversation. When a file is given the message is a multipart upload;
     * otherwise it is JSON text. At least one of file and text must be non-null.
     */
    suspend fun sendMessageToOperatorConversation(
        screenName: String?,
        conversationId: Long,
        sessionId: String,
        clientMessageId: String,
        text: String?,
        file: File?,
        fileName: String?,
        contentType: String?,
        callBack: UploadProgressCallBack?,
    ): SiqResult<Unit>  {
        // The body is built before the try block, so an exception thrown while building it is not
        // turned into a SiqResult by the handlers below.
        var requestBody: RequestBody
        // With neither a file nor text there is nothing to send, so the call fails as
        // InvalidRequest before any body is built.
        if(file == null && text == null) {
            return SiqResult.failure(SiqError.Type.InvalidRequest, IllegalArgumentException("Both File and message cannot be null"))
        }
        // The file takes precedence. When both are given, the text travels as the comment form
        // field next to the file, not as a JSON text field.
        if (file != null) {
            // FORM gives the whole request the multipart/form-data type, with each field added as
            // its own part.
            val builder: MultipartBody.Builder =
                MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "client_message_id", clientMessageId
                )
            )
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "session_id",
                    sessionId
                )
            )
            // The comment part is added only when text is non-null, so a file sent alone has just
            // the two id fields and the file part.
            text?.let {
                builder.addPart(
                    MultipartBody.Part.createFormData(
                        "comment",
                        text
                    )
                )
            }
            // The file part's body wraps the file with the given content type, falls back to
            // multipart/form-data when contentType is null, and is handed the optional progress
            // callback.
            val buildRequestBody: RequestBody = UpdateProgressRequestBody(
                file,
                contentType ?: "multipart/form-data",
                callBack
            )
            // The file part is added last, after the text fields. fileName may be null and is
            // passed to the part as it is.
            builder.addPart(MultipartBody.Part.createFormData("file", fileName, buildRequestBody))
            requestBody = builder.build()
        } else {
            // This branch runs only when file is null, so the check above guarantees text is
            // non-null and the !! below cannot throw.
            val postObject = JSONObject()
            postObject.put("text", text!!)
            postObject.put("client_message_id", clientMessageId)
            postObject.put("session_id", sessionId)
            // All three keys are always present here, because text has been checked and the two
            // ids are non-null parameters. For example, text "hi", clientMessageId "c1" and
            // sessionId "s1" give text, client_message_id and session_id.
            requestBody =
                postObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        return try {
            // Unlike the other methods, screenName is nullable here, and it is handed to the
            // service as it is.
            val response =
                operatorConversationsApiService.sendMessageToOperatorConversation(
                    screenName,
                    conversationId,
                    requestBody,
                )

            // Handled as in sendMessageToMessageBoard: a 2xx response with a null body becomes a
            // success holding Unit, and any other payload passes through as restResponse.data.
            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            SiqResult.success(successResponseData as Unit)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Adds operators to an existing conversation. It uses the same empty-list check and the same
     * singular or plural key rule as createOperatorConversation.
     */
    suspend fun addParticipantToOperatorConversation(
        screenName: String,
        conversationId: Long,
        operatorIds: List<Long>
    ) : SiqResult<OperatorConversation> {
        if (operatorIds.isEmpty()) {
            // As in createOperatorConversation, the empty list fails as InvalidRequest without
            // reaching the service.
            return SiqResult.failure(SiqError.Type.InvalidRequest, IllegalArgumentException("OperatorIds should not be empty"))
        }
        return try {
            val jsonArray = JSONArray(operatorIds)
            val operatorIdsKey: String;
            val ids: Any
            // A single id is sent as a plain value, several ids as an array
            if(jsonArray.length() == 1) {
                // A single id is sent under operator_id as a bare number; for example, ids [9]
                // give {operator_id : 9}.
                ids = jsonArray.get(0)
                operatorIdsKey = "operator_id"
            } else {
                ids = jsonArray
                operatorIdsKey = "operator_ids"
            }
            // Several ids go under operator_ids as an array; for example, ids [3, 4] give
            // {operator_ids : [3,4]}.
            val jsonString =
                "{" + operatorIdsKey + " : " + ids + "}"
            val body =
                jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response =
                operatorConversationsApiService.addParticipantToOperatorConversation(
                    screenName,
                    conversationId,
                    body
                )

            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // A cast failure here is reported as InvalidResponse by the inner
                            // catch.
                            SiqResult.success(successResponseData as OperatorConversation)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Removes operators from a conversation. The body is built exactly as in
     * addParticipantToOperatorConversation, and only the service method called differs.
     */
    suspend fun removeParticipantFromOperatorConversation(
        screenName: String,
        conversationId: Long,
        operatorIds: List<Long>
    ) : SiqResult<OperatorConversation> {
        if (operatorIds.isEmpty()) {
            // An empty list fails before any request is made, so the service is never called with
            // no ids.
            return SiqResult.failure(SiqError.Type.InvalidRequest, IllegalArgumentException("OperatorIds should not be empty"))
        }
        return try {
            val jsonArray = JSONArray(operatorIds)
            val operatorIdsKey: String;
            val ids: Any
            // A single id is sent as a plain value, several ids as an array
            if(jsonArray.length() == 1) {
                ids = jsonArray.get(0)
                operatorIdsKey = "operator_id"
            } else {
                ids = jsonArray
                operatorIdsKey = "operator_ids"
            }
            // Ids [5] give {operator_id : 5}, and ids [5, 7] give {operator_ids : [5,7]}.
            val jsonString =
                "{" + operatorIdsKey + " : " + ids + "}"
            val body =
                jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response =
                operatorConversationsApiService.removeParticipantFromOperatorConversation(
                    screenName,
                    conversationId,
                    body
                )

            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            SiqResult.success(successResponseData as OperatorConversation)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Loads a page of messages from one conversation. A MessageApiResponse payload comes back with
     * the response headers and the more-data flag attached.
     */
    suspend fun getOperatorConversationMessages(
        screenName: String,
        conversationId: Long,
        index: Int?,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        makeRead: String?,
        from: String?,
    ): SiqResult<MessageApiResponse> {
        return try {
            // makeRead and from are strings handed to the service unchecked; leaving one null is
            // allowed by this signature.
            val response =
                operatorConversationsApiService.getOperatorConversationMessages(
                    screenName,
                    conversationId,
                    index,
                    limit,
                    fromTime,
                    toTime,
                    makeRead,
                    from
                )

            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                // The flag comes from the body wrapper, not from the payload, so
                                // it is copied over before the payload is returned.
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // No cast is needed here, because the is check has already narrowed
                            // the data to MessageApiResponse.
                            SiqResult.success(successResponseData)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Closes a conversation. No request body is sent, only the screen name and the conversation
     * id.
     */
    suspend fun closeOperatorConversation(screenName: String, conversationId: Long) : SiqResult<Unit> {
        return try {
            val response =
                operatorConversationsApiService.closeOperatorConversation(
                    screenName,
                    conversationId
                )

            if (response.isSuccessful) {
                // A 2xx response with no body counts as a successful close.
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            SiqResult.success(successResponseData as Unit)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

    /**
     * Reads the message board transcript of the screen. Unlike getOperatorConversationMessages it
     * takes no index, and from defaults to null so callers may leave it out.
     */
    suspend fun getMessageBoardTranscript(
        screenName: String,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        makeRead: String?,
        from: String? = null,
    ): SiqResult<MessageApiResponse> {
        return try {
            // limit, fromTime, toTime and makeRead go to the service unchanged, with no defaults
            // applied here.
            val response =
                operatorConversationsApiService.getMessageBoardTranscript(
                    screenName,
                    limit,
                    fromTime,
                    toTime,
                    makeRead,
                    from
                )

            if (response.isSuccessful) {
                return response.body()?.let { restResponse ->
                    try {
                        val successResponseData: Any? = restResponse.data
                        if (successResponseData is MessageApiResponse) {
                            successResponseData.apply {
                                headers = response.raw().headers
                                moreDataAvailable = response.body()?.moreDataAvailable == true
                            }
                            // As in getOperatorConversationMessages, the smart cast returns the
                            // payload directly once its headers and flag are set.
                            SiqResult.success(successResponseData)
                        } else SiqResult.success(restResponse.data)
                    } catch (ex: Throwable) {
                        return SiqResult.failure(
                            errorType = SiqError.Type.InvalidResponse,
                            exception = ex
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                return response.errorBody()?.let { errorResponseBody ->
                    val errorMessage = errorResponseBody.string().trim()
                    val errorResponseException = ErrorResponseException(errorMessage)
                    SiqResult.failure(
                        errorType = SiqError.Type.ErrorResponse,
                        exception = errorResponseException
                    )
                } ?: SiqResult.failure(
                    errorType = SiqError.Type.UnknownError,
                    exception = Exception()
                )
            }
        } catch (ex: IOException) {
            SiqResult.failure(
                errorType = SiqError.Type.NetworkError,
                exception = ex
            )
        } catch (ex: IllegalArgumentException) {
            SiqResult.failure(
                errorType = SiqError.Type.InvalidRequest,
                exception = ex
            )
        } catch (ex: Throwable) {
            SiqResult.failure(
                errorType = SiqError.Type.ErrorResponse,
                exception = ex
            )
        }
    }

}
