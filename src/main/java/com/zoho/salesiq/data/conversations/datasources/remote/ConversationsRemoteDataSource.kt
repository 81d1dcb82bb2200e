/*
 * Wraps conversation and translation endpoints of two injected API services in suspend functions.
 * Each function builds a JSON request body where one is needed, makes a single call and turns the
 * outcome into a SiqResult. A 2xx response with a body gives success with its data, and a 2xx
 * response without a body gives a result built from Unit. A non-2xx response gives ErrorResponse
 * with the trimmed error text, or UnknownError when it has no error body. IOException maps to
 * NetworkError, IllegalArgumentException to InvalidRequest, failures while reading the payload to
 * InvalidResponse and any other throwable to ErrorResponse. A MessageApiResponse payload is also
 * stamped with the raw headers and the more-data flag.
 */
package com.zoho.salesiq.data.conversations.datasources.remote

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConfigurationsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationThreadResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationVisitorInfoResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationsCount
import com.zoho.salesiq.data.conversations.datasources.remote.responses.DetectedLanguageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.GdprConfigurationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.SupportedLanguagesResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageDetailsResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.TranslatedMessageResponse
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import java.util.Hashtable
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/**
 * Holds no state beyond the two constructor-injected services, so calls are independent of each
 * other and need no particular order; conversation endpoints go through conversationsApiService
 * and language endpoints through translationsApiService.
 */
class ConversationsRemoteDataSource @Inject constructor(
    private val conversationsApiService: ConversationsApiService,
    private val translationsApiService: TranslationsApiService
) {
    /**
     * Pick up a chat for the given operator
     *
     * @param screenName screen name
     * @param conversationId conversation id
     * @param operatorId operator id
     * @return [SiqResult] with the picked up conversation or with an error
     */
    suspend fun pickupChat(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {
        // The request body carries a single field, for example operatorId 42 gives
        // {"attender_id":42}.
        val jsonObject = JSONObject()
        jsonObject.put("attender_id", operatorId)
        // Failures of the request are collected here and mapped to an error type below
        val exception = runCatching {
            // Built inside runCatching, so an exception while encoding the body is mapped to an
            // error type like a failed call instead of reaching the caller.
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = conversationsApiService.pickupChat(
                screenName,
                conversationId,
                requestBody
            )
            // Retrofit counts any 2xx status as successful; every other status takes the
            // error-body branch.
            if (response.isSuccessful) {
                val body = response.body()
                // A null body skips this block and falls through to the Unit result below.
                body?.let {
                    try {
                        // A MessageApiResponse payload is stamped with the raw headers and the
                        // paging flag before the cast; if the cast throws, the catch below turns
                        // it into InvalidResponse.
                        if (body.data is MessageApiResponse) {
                            return SiqResult.success(
                                (body.data as MessageApiResponse).apply {
                                    headers = response.raw().headers
                                    // Calls body() a second time; comparing with true makes both a
                                    // null and a false flag end up as false.
                                    moreDataAvailable = response.body()?.moreDataAvailable == true
                                } as Conversation
                            )
                        }
                        // Payloads that are not a MessageApiResponse are returned as they are,
                        // with no headers attached.
                        return SiqResult.success(body.data)
                    } catch (e: Throwable) {
                        // Only throwables raised while inspecting or casting the payload land
                        // here, so they are reported as InvalidResponse rather than as a network
                        // or request error.
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                // Reached only for a successful response whose body is null.
                return SiqResult(Unit)
            } else {
                // string() reads the whole error body and trim() strips surrounding whitespace, so
                // "  {\"code\":1}\n" becomes {"code":1}; when the error body is null the lambda
                // ends without returning and the method falls to UnknownError.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
        }.exceptionOrNull()
        // Because runCatching is inline, the returns inside the lambda leave the method directly;
        // only an exception thrown inside it, or a lambda that ended normally, reaches this point.
        return if (exception != null) {
            // runCatching catches any Throwable, so the else branch also receives errors that are
            // neither I/O nor argument failures.
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, exception)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        } else {
            // A null exception here means the call finished with an unsuccessful status and no
            // error body.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Transfer chat to another operator or department
     *
     * @param screenName screen name
     * @param conversationId conversation id
     * @param departmentId department id
     * @param operatorId operator id to which chat needs to be transferred
     * @param note note to be added to transferred chat
     * @return [SiqResult] of the transfer or with an error
     */
    suspend fun transferChat(
        screenName: String,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
        note: String?
    ): SiqResult<Unit> {
        // Only department_id is mandatory; operator_id and note are added only when non-null, so
        // departmentId 5, operatorId null and note "hi" give {"department_id":5,"note":"hi"}.
        val jsonObject = JSONObject()
        jsonObject.put("department_id", departmentId)
        operatorId?.let {
            jsonObject.put("operator_id", operatorId)
        }
        note?.let {
            jsonObject.put("note", note)
        }
        // Built before runCatching, so an exception while encoding the body propagates to the
        // caller instead of being mapped to an error type.
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Failures of the request are collected here and mapped to an error type below
        val exception = runCatching {
            // The call and everything after it run inside runCatching; thrown exceptions are
            // classified below.
            val response = conversationsApiService.transferChat(
                screenName,
                conversationId,
                requestBody
            )
            // Any 2xx status takes this branch; the body may still be null.
            if (response.isSuccessful) {
                val body = response.body()
                body?.let {
                    try {
                        // The MessageApiResponse branch stamps headers and the more-data flag and
                        // then casts to Unit; a throwing cast is reported as InvalidResponse by
                        // the catch.
                        if (body.data is MessageApiResponse) {
                            return SiqResult.success(
                                (body.data as MessageApiResponse).apply {
                                    headers = response.raw().headers
                                    moreDataAvailable = response.body()?.moreDataAvailable == true
                                } as Unit
                            )
                        }
                        // Other payloads are returned unchanged as the success value.
                        return SiqResult.success(body.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                // A successful response with a null body yields the Unit-based result.
                return SiqResult(Unit)
            } else {
                // The trimmed error text becomes the message of ErrorResponseException; a null
                // error body leaves the lambda normally and ends in UnknownError.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
        }.exceptionOrNull()
        // Only exceptions thrown inside runCatching reach this mapping, because the early returns
        // in the lambda exit the method.
        return if (exception != null) {
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, exception)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        } else {
            // Reached for an unsuccessful status without an error body.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Sends operatorId to the accept-transfer endpoint for the given conversation and returns the
     * resulting conversation payload.
     */
    suspend fun acceptTransfer(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {

        // The body is {"operator_id":operatorId}, for example 7 gives {"operator_id":7}.
        val json =
            JSONObject().put("operator_id", operatorId)
                .toString()
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The lambda either returns from the method or yields null; only a thrown exception gives
        // a non-null exceptionOrNull and reaches the mapping below.
        runCatching {
            val response = conversationsApiService.acceptTransfer(
                screenName,
                conversationId,
                postBody
            )
            // The body may be null even on a 2xx status, which is handled after this block.
            if (response.isSuccessful) {
                response.body()?.let {
                    // Inner runCatching guards only the payload handling; its returns exit the
                    // whole method, so onFailure sees only exceptions such as a failed cast and
                    // reports them as InvalidResponse.
                    runCatching {
                        val data = it.data
                        if (data is MessageApiResponse) {
                            data.headers = response.raw().headers
                            // Comparing with true turns a null flag into false.
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // The cast throws when the MessageApiResponse is not a Conversation,
                            // which the inner onFailure converts to InvalidResponse.
                            return SiqResult.success(data as Conversation)
                        } else {
                            // Non-message payloads are returned directly with no headers attached.
                            return SiqResult.success(data)
                        }
                    }.onFailure { exception ->
                        return SiqResult.failure(
                            exception = exception,
                            errorType = SiqError.Type.InvalidResponse
                        )
                    }
                }
                // The explicit type argument ties the Unit-based result to the declared
                // Conversation return type for a successful response with a null body.
                return SiqResult<Conversation>(Unit)
            } else {
                // A null error body skips this return and the lambda yields null, which ends in
                // UnknownError below.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        exception = ErrorResponseException(it.string().trim()),
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
            // Unsuccessful response without an error body
            null
        }.exceptionOrNull()?.let { throwable ->
            return when (throwable) {
                is IOException -> {
                    // I/O failures during the call map to NetworkError.
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.NetworkError
                    )
                }

                is IllegalArgumentException -> {
                    // IllegalArgumentException thrown during the call maps to InvalidRequest.
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.InvalidRequest
                    )
                }

                else -> {
                    // Every other throwable caught by the outer runCatching is reported as
                    // ErrorResponse.
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
        }
        // Reached only when the lambda yielded null, that is an unsuccessful status with no error
        // body.
        return SiqResult.failure(
            exception = Exception(),
            errorType = SiqError.Type.UnknownError
        )
    }

    /**
     * Sends operatorId to the reject-transfer endpoint and returns the conversation payload, with
     * the same result mapping as acceptTransfer.
     */
    suspend fun rejectTransfer(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {
        // The body holds only operator_id, for example 7 gives {"operator_id":7}.
        val json =
            JSONObject().put("operator_id", operatorId)
                .toString()
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Early returns inside this inline lambda leave the method, so exceptionOrNull is non-null
        // only when something threw.
        runCatching {
            val response = conversationsApiService.rejectTransfer(
                screenName,
                conversationId,
                postBody
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    // Payload handling is wrapped separately so a failed cast is reported as
                    // InvalidResponse instead of as a call failure.
                    runCatching {
                        val data = it.data
                        if (data is MessageApiResponse) {
                            data.headers = response.raw().headers
                            // A missing flag in the body ends up as false because of the
                            // comparison with true.
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as Conversation)
                        } else {
                            return SiqResult.success(data)
                        }
                    }.onFailure { exception ->
                        return SiqResult.failure(
                            exception = exception,
                            errorType = SiqError.Type.InvalidResponse
                        )
                    }
                }
                // A 2xx response with a null body returns the Unit-based result.
                return SiqResult<Conversation>(Unit)
            } else {
                // The error body is read in full and trimmed before becoming the exception
                // message.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        exception = ErrorResponseException(it.string().trim()),
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
            // Unsuccessful response without an error body
            null
        }.exceptionOrNull()?.let { throwable ->
            return when (throwable) {
                is IOException -> {
                    // IOException from the call maps to NetworkError.
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.NetworkError
                    )
                }

                is IllegalArgumentException -> {
                    // IllegalArgumentException from the call maps to InvalidRequest.
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.InvalidRequest
                    )
                }

                else -> {
                    // Any other throwable becomes ErrorResponse.
                    SiqResult.failure(
                        exception = throwable,
                        errorType = SiqError.Type.ErrorResponse
                    )
                }
            }
        }
        // Unsuccessful status without an error body ends here as UnknownError.
        return SiqResult.failure(
            exception = Exception(),
            errorType = SiqError.Type.UnknownError
        )
    }

    /**
     * screenName is nullable and is passed to the service as given; note is optional and is only
     * sent when non-null.
     */
    suspend fun inviteOperator(screenName: String?, conversationId: Long, operatorId: Long, note: String?): SiqResult<Conversation> {
        // For operatorId 9 and note "check" the body becomes {"operator_id":9,"note":"check"};
        // with a null note it is just {"operator_id":9}.
        val params = JSONObject()
        params.put("operator_id", operatorId)
        if (note != null) {
            params.put("note", note)
        }
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The outer try covers the service call and the error-body read; payload failures are
        // already caught by the inner try, so they never reach the outer catch.
        try {
            val response = conversationsApiService.inviteOperator(screenName, conversationId, body)

            if (response.isSuccessful) {
                response.body()?.let { notNullResponse ->
                    try {
                        // Typed as Any? so the is-check against MessageApiResponse is allowed
                        // whatever the declared payload type is.
                        val mappedResponse: Any? = notNullResponse.data
                        if (mappedResponse is MessageApiResponse) {
                            mappedResponse.headers = response.raw().headers
                            // Calls body() again to read the flag; null or false give false.
                            mappedResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // The cast to Conversation throws if the object is not one, and the
                            // inner catch returns InvalidResponse.
                            return SiqResult.success(mappedResponse as Conversation)
                        }
                        // Non-message payloads are returned without headers.
                        return SiqResult.success(notNullResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }

                // A successful response without a body still counts as success
                return SiqResult(Unit)
            } else {
                // The trimmed text of the error body becomes the ErrorResponseException message; a
                // null error body falls through to UnknownError at the end of the method.
                response.errorBody()?.let { notNullErrorBody ->
                    val errorResponse = notNullErrorBody.string().trim()
                    val e: ErrorResponseException = ErrorResponseException(errorResponse)

                    return SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        } catch (t: Throwable) {
            // Classifies exceptions from the call: IOException as NetworkError,
            // IllegalArgumentException as InvalidRequest, anything else as ErrorResponse.
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }

        // Reached only for an unsuccessful status whose error body is null.
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Sends operatorId to the assign endpoint and returns the conversation payload; screenName may
     * be null and is passed through unchanged.
     */
    suspend fun assignOperator(screenName: String?, conversationId: Long, operatorId: Long): SiqResult<Conversation> {
        val params = JSONObject()
        // The body has a single field, for example 3 gives {"operator_id":3}.
        params.put("operator_id", operatorId)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            // Exceptions from this call and from reading the error body are handled by the outer
            // catch.
            val response = conversationsApiService.assignOperator(screenName, conversationId, body)
            if (response.isSuccessful) {
                response.body()?.let { notNullResponse ->
                    try {
                        // Widening to Any? lets the MessageApiResponse check run regardless of the
                        // declared data type.
                        val mappedResponse: Any? = notNullResponse.data
                        if (mappedResponse is MessageApiResponse) {
                            mappedResponse.headers = response.raw().headers
                            mappedResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // A throwing cast here is caught by the inner try and reported as
                            // InvalidResponse.
                            return SiqResult.success(mappedResponse as Conversation)
                        }
                        return SiqResult.success(notNullResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }

                // A successful response without a body still counts as success
                return SiqResult(Unit)
            } else {
                // A present error body gives ErrorResponse with its trimmed text; otherwise
                // execution continues to UnknownError.
                response.errorBody()?.let { notNullErrorBody ->
                    val errorResponse = notNullErrorBody.string().trim()
                    val e: ErrorResponseException = ErrorResponseException(errorResponse)

                    return SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        } catch (t: Throwable) {
            // Same mapping as the other methods: network, invalid request, or ErrorResponse for
            // everything else.
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }

        // Only an unsuccessful status with a null error body ends here.
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Sends operatorId to the join endpoint for the conversation and returns its payload.
     */
    suspend fun joinConversation(screenName: String?, conversationId: Long, operatorId: Long): SiqResult<Conversation> {
        val params = JSONObject()
        params.put("operator_id", operatorId)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            // screenName is forwarded as given, including null.
            val response = conversationsApiService.joinConversation(screenName, conversationId, body)

            if (response.isSuccessful) {
                response.body()?.let { notNullResponse ->
                    try {
                        // The payload is checked as Any? so message responses can be told apart
                        // from other payload types.
                        val mappedResponse: Any? = notNullResponse.data
                        if (mappedResponse is MessageApiResponse) {
                            mappedResponse.headers = response.raw().headers
                            mappedResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // Message payloads are stamped and then cast; a failed cast becomes
                            // InvalidResponse in the inner catch.
                            return SiqResult.success(mappedResponse as Conversation)
                        }
                        return SiqResult.success(notNullResponse.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }

                // A successful response without a body still counts as success
                return SiqResult(Unit)
            } else {
                // A null error body skips this block, leaving the final UnknownError return.
                response.errorBody()?.let { notNullErrorBody ->
                    val errorResponse = notNullErrorBody.string().trim()
                    val e: ErrorResponseException = ErrorResponseException(errorResponse)

                    return SiqResult.failure(SiqError.Type.ErrorResponse, e)
                }
            }
        } catch (t: Throwable) {
            // Errors thrown by the call are sorted into NetworkError, InvalidRequest or
            // ErrorResponse.
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }

        // Fallback for an unsuccessful response without an error body.
        return SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Written as an expression body, so the value of the try or catch block is the result and
     * there are no early returns; all filters are nullable and passed straight to the service.
     */
    suspend fun getConversations(
        screenName: String?, limit: Int?, index: Int?,
        fromTime: Long?, toTime: Long?, status: String?,
        supervisorId: Long?, includeTransferDetails: Boolean?
    ): SiqResult<List<Conversation>> =
        try {
            // supervisorId is turned into a string before the call, and a null id stays null.
            val response = conversationsApiService.getConversationsList(
                screenName, limit, index,
                fromTime, toTime, status, supervisorId?.toString(),
                includeTransferDetails
            )

            if (response.isSuccessful) {
                // The elvis after let supplies the Unit-based result when the successful response
                // has no body.
                response.body()?.let {
                    try {
                        // Message payloads get the raw headers and the more-data flag, then are
                        // cast to the list type; a throwing cast yields InvalidResponse.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                this.headers = response.raw().headers
                                this.moreDataAvailable = response.body()?.moreDataAvailable == true
                            }.let { data ->
                                SiqResult.success(data as List<Conversation>)
                            }
                        } else {
                            // Any other payload becomes the success value unchanged.
                            SiqResult.success(it.data)
                        }
                    } catch (throwable: Throwable) {
                        // Failures while reading or casting the payload are reported as
                        // InvalidResponse.
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                } ?: SiqResult<List<Conversation>>(Unit) // successful response without a body
            } else {
                // On an unsuccessful status the trimmed error text gives ErrorResponse, and a null
                // error body gives UnknownError through the elvis.
                response.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Exceptions from the call itself are classified by type.
            when (throwable) {
                is IOException -> {
                    // IOException maps to NetworkError.
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        throwable
                    )
                }
                is IllegalArgumentException -> {
                    // IllegalArgumentException maps to InvalidRequest.
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        throwable
                    )
                }
                else -> {
                    // All other throwables map to ErrorResponse.
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        throwable
                    )
                }
            }
        }

    /**
     * Fetches one conversation by id; expression-bodied, so each branch value is the returned
     * result.
     */
    suspend fun getSingleConversation(screenName: String?, conversationId: Long): SiqResult<Conversation> =
        try {
            // screenName may be null and is forwarded unchanged.
            val response =
                conversationsApiService.getSingleConversation(screenName, conversationId)

            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // A MessageApiResponse payload is stamped and cast to Conversation; a
                        // throwing cast becomes InvalidResponse.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                this.headers = response.raw().headers
                                this.moreDataAvailable = response.body()?.moreDataAvailable == true
                            }.let { data ->
                                SiqResult.success(data as Conversation)
                            }
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                } ?: SiqResult<Conversation>(Unit) // successful response without a body
            } else {
                // Unsuccessful status: ErrorResponse with the trimmed error text, or UnknownError
                // when no error body exists.
                response.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Thrown exceptions map to NetworkError for I/O, InvalidRequest for bad arguments and
            // ErrorResponse otherwise.
            when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        throwable
                    )
                }
                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        throwable
                    )
                }
                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        throwable
                    )
                }
            }
        }

    /**
     * Fetches visitor information for a conversation and wraps the payload as
     * ConversationVisitorInfoResponse.
     */
    suspend fun getVisitorInfo(
        screenName: String?,
        conversationId: Long
    ): SiqResult<ConversationVisitorInfoResponse> =
        try {
            // The try expression covers this call, so its exceptions reach the catch at the end.
            val response = conversationsApiService.getVisitorInfo(screenName, conversationId)
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Only MessageApiResponse payloads are stamped with headers and the flag
                        // before the cast.
                        if (it.data is MessageApiResponse) {
                            (it.data as MessageApiResponse).apply {
                                this.headers = response.raw().headers
                                this.moreDataAvailable = response.body()?.moreDataAvailable == true
                            }.let { data ->
                                SiqResult.success(data as ConversationVisitorInfoResponse)
                            }
                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (throwable: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                    }
                } ?: SiqResult<ConversationVisitorInfoResponse>(Unit) // successful response without a body
            } else {
                // Error text is trimmed; an absent error body falls back to UnknownError.
                response.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, error)
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Exceptions are mapped by type, with ErrorResponse as the catch-all.
            when (throwable) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        throwable
                    )
                }
                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        throwable
                    )
                }
                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        throwable
                    )
                }
            }
        }

    /**
     * Sends only the visitor fields that are non-null; a call with no fields at all is refused
     * before any request is made.
     */
    suspend fun updateVisitorInfo(
        screenName: String,
        conversationId: Long,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?
    ): SiqResult<JsonObject> {
        // Each field is added only when non-null, so firstName "Ann" with the rest null gives
        // {"first_name":"Ann"}.
        val json = JSONObject().apply {
            firstName?.let { put("first_name", it) }
            lastName?.let { put("last_name", it) }
            email?.let { put("email", it) }
            phone?.let { put("phone", it) }
        }

        // When all four inputs are null the object has no keys, and the method returns
        // InvalidRequest without calling the service.
        if (json.length() <= 0) {
            return SiqResult.failure(SiqError.Type.InvalidRequest, Exception())
        }

        // Encoding happens outside the try, so an exception here reaches the caller.
        val jsonString = json.toString()
        val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            val response = conversationsApiService.updateVisitorInfo(screenName, conversationId, body)
            if (response.isSuccessful) {
                response.body()?.let {
                    // return try makes the value of this try block the method result; the inner
                    // return in the else branch leaves earlier.
                    return try {
                        val apiResponse =
                            if (it.data is MessageApiResponse) {
                                it.data as MessageApiResponse
                            } else {
                                // For non-message payloads this return exits the method at once,
                                // so the header stamping below runs only for MessageApiResponse.
                                return SiqResult.success(it.data)
                            }
                        // Message responses also carry the raw headers and the paging flag
                        apiResponse.headers = response.raw().headers
                        // A null or false flag in the body both give false.
                        apiResponse.moreDataAvailable = (response.body()?.moreDataAvailable == true)
                        // The cast to JsonObject throws if the object is not one, which the catch
                        // reports as InvalidResponse.
                        SiqResult.success(apiResponse as JsonObject)
                    } catch (exp: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, exp)
                    }
                }
                // Successful response without a body
                return SiqResult(Unit)
            } else {
                // An unsuccessful status with an error body returns ErrorResponse with its trimmed
                // text.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
            // Reached only for an unsuccessful status without an error body.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (exception: Throwable) {
            // Exceptions from the call or the error-body read are classified here.
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    exception
                )
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        }
    }

    /**
     * Closes a conversation on behalf of operatorId and returns the updated conversation payload.
     */
    suspend fun closeConversation(
        screenName: String,
        conversationId: Long,
        operatorId: Long
    ): SiqResult<Conversation> {
        // The body is {"operator_id":operatorId}, for example 12 gives {"operator_id":12}.
        val json = JSONObject().apply {
            put("operator_id", operatorId)
        }

        // Encoding is inside the try here, so an encoding exception is mapped to an error type.
        return try {
            val jsonString = json.toString()
            val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response =
                conversationsApiService.closeConversation(screenName, conversationId, body)
            if (response.isSuccessful) {
                response.body()?.let {
                    return try {
                        // Non-message payloads leave the method through the return in the else
                        // branch; only MessageApiResponse continues to the stamping below.
                        val apiResponse =
                            if (it.data is MessageApiResponse) {
                                it.data as MessageApiResponse
                            } else {
                                // The raw payload is returned unchanged as the success value.
                                return SiqResult.success(it.data)
                            }
                        // Message responses also carry the raw headers and the paging flag
                        apiResponse.headers = response.raw().headers
                        apiResponse.moreDataAvailable = (response.body()?.moreDataAvailable == true)
                        // A throwing cast to Conversation ends as InvalidResponse from the catch.
                        SiqResult.success(apiResponse as Conversation)
                    } catch (exp: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, exp)
                    }
                }
                // Successful response without a body
                return SiqResult(Unit)
            } else {
                // Error text is trimmed before it is wrapped in ErrorResponseException.
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
            // Fallback for an unsuccessful status with a null error body.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (exception: Throwable) {
            // IOException, IllegalArgumentException and other throwables map to NetworkError,
            // InvalidRequest and ErrorResponse.
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    exception
                )
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        }
    }

    /**
     * Closes a missed conversation; no request body is sent, only the screen name and id.
     */
    suspend fun closeMissedConversation(
        screenName: String,
        conversationId: Long
    ): SiqResult<Conversation> {
        return try {
            val response =
                conversationsApiService.closeMissedConversation(screenName, conversationId)
            // A 2xx status without a body returns the Unit-based result below.
            if (response.isSuccessful) {
                response.body()?.let {
                    return try {
                        // The value is only kept when it is a MessageApiResponse; other payloads
                        // return at once from the else branch.
                        val apiResponse =
                            if (it.data is MessageApiResponse) {
                                it.data as MessageApiResponse
                            } else {
                                return SiqResult.success(it.data)
                            }
                        // Message responses also carry the raw headers and the paging flag
                        apiResponse.headers = response.raw().headers
                        // A null or false flag both give false.
                        apiResponse.moreDataAvailable = (response.body()?.moreDataAvailable == true)
                        SiqResult.success(apiResponse as Conversation)
                    } catch (exp: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, exp)
                    }
                }
                // Successful response without a body
                return SiqResult(Unit)
            } else {
                response.errorBody()?.let {
                    return SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim())
                    )
                }
            }
            // Only an unsuccessful status without an error body gets here.
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        } catch (exception: Throwable) {
            // Thrown exceptions map to NetworkError, InvalidRequest or ErrorResponse.
            when (exception) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, exception)
                is IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    exception
                )
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, exception)
            }
        }
    }

    /**
     * Starts a scheduled close with the given timer value and returns the JSON object from the
     * server.
     */
    suspend fun initScheduledClose(screenName: String, conversationId: Long, timer: Int): SiqResult<JsonObject> {
        // The body holds only the timer, for example 300 gives {"timer":300}; it is built before
        // the try, so encoding exceptions reach the caller.
        val requestBody = JSONObject().put("timer", timer).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            val response = conversationsApiService.initScheduledClose(screenName, conversationId, requestBody)

            if (response.isSuccessful) {
                // The value of let becomes the value of the try; a null body instead leaves the
                // method through the elvis with the Unit-based result.
                response.body()?.let {
                    try {
                        if(it.data is MessageApiResponse){
                            // return@let leaves only the let block, handing the stamped and cast
                            // payload to the try expression.
                            return@let SiqResult.success((it.data as MessageApiResponse).also {
                                it.headers = response.raw().headers
                                it.moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as JsonObject)
                        }else{
                            // A non-message payload is also cast, to JsonObject; a throwing cast
                            // lands in the catch below.
                            return@let SiqResult.success(it.data as JsonObject)
                        }

                    } catch (ex: Throwable) {
                        // This return leaves the whole method with InvalidResponse.
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: return SiqResult(Unit)
            } else {
                // On an unsuccessful status the trimmed error text gives ErrorResponse, otherwise
                // UnknownError.
                return response.errorBody()?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            // Exceptions from the call are mapped by type, with ErrorResponse as the default.
            return when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * Stops a scheduled close for the conversation; no request body is sent.
     */
    suspend fun stopScheduledClose(screenName: String, conversationId: Long): SiqResult<JsonObject> {
        return try {
            // The call is inside the try, so its failures reach the catch.
            val response = conversationsApiService.stopScheduledClose(
                screenName, conversationId)

            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Message payloads are stamped and cast to JsonObject; other payloads are
                        // cast too, and any throwing cast becomes InvalidResponse.
                        if(it.data is MessageApiResponse){
                            return@let SiqResult.success((it.data as MessageApiResponse).also {
                                it.headers = response.raw().headers
                                it.moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as JsonObject)
                        }else{
                            // return@let passes the value out of let to the surrounding try
                            // expression.
                            return@let SiqResult.success(it.data as JsonObject)
                        }

                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: return SiqResult(Unit)
            } else {
                // A present error body gives ErrorResponse with trimmed text, a null one gives
                // UnknownError.
                return response.errorBody()?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            // Same exception mapping as the other calls.
            return when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * Closes several missed conversations in one request; the ids travel in the body, not in the
     * path.
     */
    suspend fun closeMultipleMissedConversation(screenName: String, conversationIds: List<Long>): SiqResult<JsonArray> {
        // org.json wraps the list as an array, so ids [11, 12] give {"ids":[11,12]} and an empty
        // list gives {"ids":[]}, which is still sent.
        val requestBody = JSONObject().put("ids", JSONArray(conversationIds)).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            // Only the screen name and the body go to the service.
            val response = conversationsApiService.closeMultipleMissedConversation(screenName, requestBody)

            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Both branches cast the payload to JsonArray; a MessageApiResponse is
                        // first stamped with headers and the flag.
                        if(it.data is MessageApiResponse){
                            return@let SiqResult.success((it.data as MessageApiResponse).also {
                                it.headers = response.raw().headers
                                it.moreDataAvailable = response.body()?.moreDataAvailable == true
                            } as JsonArray)
                        }else{
                            // A payload that is not a JsonArray makes this cast throw, which the
                            // catch reports as InvalidResponse.
                            return@let SiqResult.success(it.data as JsonArray)
                        }

                    } catch (ex: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: return SiqResult(Unit)
            } else {
                // Unsuccessful status: ErrorResponse with trimmed text, or UnknownError with no
                // error body.
                return response.errorBody()?.let {
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            // Exceptions from the call map to NetworkError, InvalidRequest or ErrorResponse.
            return when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * Fetches the notes of a conversation as a list of Hashtable maps; expression-bodied, so
     * branch values are the result.
     */
    suspend fun getNotes(
        screenName: String,
        conversationId: Long,
    ): SiqResult<List<Hashtable<String, Any>>> = try {
        // The try expression covers this call.
        val response = conversationsApiService.getNotes(screenName, conversationId)

        if (response.isSuccessful) {
            response.body()?.let { responseBody ->
                try {
                    val data = responseBody.data
                    // Widened to Any? so the check against MessageApiResponse compiles whatever
                    // the declared payload type is.
                    val messageApiResponse = data as Any?
                    // Message responses also carry the raw headers and the more-data flag
                    if (messageApiResponse is MessageApiResponse) {
                        messageApiResponse.headers = response.raw().headers
                        // Reads the flag from the body already in hand instead of calling body()
                        // again; null or false give false.
                        messageApiResponse.moreDataAvailable = (responseBody.moreDataAvailable == true)

                        // The unchecked cast cannot check the element type at runtime; only a
                        // failure of the outer cast is caught as InvalidResponse.
                        @Suppress("UNCHECKED_CAST")
                        SiqResult.success(messageApiResponse as List<Hashtable<String, Any>>)
                    } else {
                        // Other payloads are passed through as the success value; a null body
                        // yields the Unit-based result through the elvis.
                        SiqResult.success(data)
                    }
                } catch (ex: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                }
            } ?: SiqResult(Unit)
        } else {
            // The trimmed error body becomes the ErrorResponse message; without one the result is
            // UnknownError.
            response.errorBody()?.let {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()),
                )
            } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    } catch (ex: Throwable) {
        // Thrown exceptions are mapped by type.
        when (ex) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
        }
    }

    /**
     * Attaches a note to a message of a conversation and returns the server's JSON object.
     */
    suspend fun addNote(
        screenName: String,
        conversationId: Long,
        messageId: String,
        note: String,
    ): SiqResult<JsonObject> {
        // Keys come from the file-level constants, so note "ok" on message "m1" gives an object
        // with notes "ok" and message_id "m1".
        val jsonBody =
            JSONObject().apply {
                put(PARAM_NOTES, note)
                put(PARAM_MESSAGE_ID, messageId)
            }
        val body =
            jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            // Encoding happens before the try; only the call and what follows are covered.
            val response = conversationsApiService.addNote(screenName, conversationId, body)

            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    try {
                        val data = responseBody.data
                        // Checking as Any? lets message responses be recognised regardless of the
                        // declared data type.
                        val messageApiResponse = data as Any?
                        // Message responses also carry the raw headers and the more-data flag
                        if (messageApiResponse is MessageApiResponse) {
                            messageApiResponse.headers = response.raw().headers
                            messageApiResponse.moreDataAvailable = (responseBody.moreDataAvailable == true)

                            // The stamped message payload is cast to JsonObject, and a throwing
                            // cast becomes InvalidResponse.
                            SiqResult.success(messageApiResponse as JsonObject)
                        } else {
                            SiqResult.success(data)
                        }
                    } catch (ex: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                    }
                } ?: SiqResult(Unit)
            } else {
                // A null error body produces UnknownError through the elvis.
                response.errorBody()?.let {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        ErrorResponseException(it.string().trim()),
                    )
                } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (ex: Throwable) {
            // IOException, IllegalArgumentException and other throwables map to NetworkError,
            // InvalidRequest and ErrorResponse.
            when (ex) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
            }
        }
    }

    /**
     * Lists recent chats related to the conversation; limit defaults to null and is forwarded as
     * given.
     */
    suspend fun getRecentChats(
        screenName: String,
        conversationId: Long,
        limit: Int? = null,
    ): SiqResult<List<Conversation>> = try {
        // The call sits inside the try expression, so its exceptions reach the catch.
        val response =
            conversationsApiService.getRecentChats(screenName, conversationId, limit)

        if (response.isSuccessful) {
            response.body()?.let { responseBody ->
                try {
                    val data = responseBody.data
                    // The Any? view allows the type check on the payload.
                    val messageApiResponse = data as Any?
                    // Message responses also carry the raw headers and the more-data flag
                    if (messageApiResponse is MessageApiResponse) {
                        messageApiResponse.headers = response.raw().headers
                        messageApiResponse.moreDataAvailable = (responseBody.moreDataAvailable == true)

                        // The element type of the list is not checked at runtime by this cast.
                        @Suppress("UNCHECKED_CAST")
                        SiqResult.success(messageApiResponse as List<Conversation>)
                    } else {
                        SiqResult.success(data)
                    }
                } catch (ex: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, ex)
                }
            } ?: SiqResult(Unit)
        } else {
            // Unsuccessful status: ErrorResponse with trimmed error text, otherwise UnknownError.
            response.errorBody()?.let {
                SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(it.string().trim()),
                )
            } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    } catch (ex: Throwable) {
        // Exceptions are classified with ErrorResponse as the catch-all.
        when (ex) {
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, ex)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, ex)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, ex)
        }
    }

    /**
     * Lists recent chats for the given uvid with optional paging and time filters, all forwarded
     * unchanged; result handling is delegated to handleApiResponse.
     */
    suspend fun getRecentChatsByUvid(
        screenName: String,
        uvid: String,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        index: Int?
    ): SiqResult<List<Conversation>> {
        // The elvis at the end applies to the whole try expression; the catch always produces a
        // value, so UnknownError is used only when handleApiResponse returns null for an
        // unsuccessful status without an error body.
        return try {
            // Every filter is nullable and passed to the service as given.
            val response = conversationsApiService.getRecentChatsByUvid(
                screenName, uvid, limit, fromTime, toTime, index
            )
            // Supplies success, Unit, InvalidResponse or ErrorResponse, or null, which the
            // trailing elvis maps to UnknownError.
            handleApiResponse(response)
        } catch (e: Throwable) {
            // Exceptions from the call map to NetworkError, InvalidRequest or ErrorResponse.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Blocks the visitor IP of a conversation and returns the JSON object from the server, using
     * the shared helper for the response.
     */
    suspend fun blockVisitorIp(
        screenName: String,
        conversationId: Long
    ): SiqResult<JsonObject> {
        return try {
            // No request body is sent; only the screen name and conversation id.
            val response = conversationsApiService.blockVisitorIp(
                screenName, conversationId
            )
            // A null from the helper means an unsuccessful status without an error body and
            // becomes UnknownError through the elvis.
            handleApiResponse(response)
        } catch (e: Throwable) {
            // Thrown exceptions are classified by type.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Sends a typing status string for the conversation; the result type is Unit.
     */
    suspend fun updateMessageTypingStatus(
        screenName: String,
        conversationId: Long,
        status: String
    ): SiqResult<Unit> {
        return try {
            // The body is {"status":status}, for example "typing" gives {"status":"typing"};
            // encoding is inside the try.
            val jsonString = JSONObject().apply {
                put("status", status)
            }.toString()
            val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = conversationsApiService.updateMessageTypingStatus(
                screenName, conversationId, body
            )
            // With T as Unit the helper returns success with the payload, the Unit result for a
            // missing body, or null for an error without a body.
            handleApiResponse(response)
        } catch (e: Throwable) {
            // Exceptions map to NetworkError, InvalidRequest or ErrorResponse, and a null helper
            // result to UnknownError.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Fetches the threads of a conversation through the shared helper.
     */
    suspend fun getConversationThreads(screenName: String, conversationId: Long): SiqResult<List<ConversationThreadResponse>> {
        return try {
            // The helper's null result for a body-less error is replaced by UnknownError through
            // the elvis after the try.
            handleApiResponse(conversationsApiService.getConversationThreads(screenName, conversationId))
        } catch (e: Throwable) {
            // Exceptions from the call are classified by type.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    /**
     * Fetches the summary of one thread as a raw JsonElement through the shared helper.
     */
    suspend fun getThreadSummary(screenName: String, conversationId: Long, threadId: String): SiqResult<JsonElement> {
        return try {
            // threadId is forwarded as given; a null helper result becomes UnknownError.
            handleApiResponse(conversationsApiService.getThreadSummary(screenName, conversationId, threadId))
        } catch (e: Throwable) {
            // Same exception mapping as the other helper callers.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        } ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
    }

    // Returns null for an unsuccessful response without an error body.
    private inline fun <T> handleApiResponse(response: Response<SiqRestResponse<T>>): SiqResult<T>? {
        // A 2xx status takes the body branch; any other status takes the error-body branch, which
        // may yield null.
        if (response.isSuccessful) {
            // A null body gives success wrapping Unit through the elvis, cast to T without any
            // runtime check.
            return response.body()?.let { siqRestResponse ->
                try {
                    // when binds the payload once so the MessageApiResponse branch can set its
                    // fields through a smart cast.
                    when (val data = siqRestResponse.data) {
                        is MessageApiResponse -> {
                            // Headers come from the raw response and the flag from the body; a
                            // null or false flag gives false.
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // T is not reified, so this cast is unchecked and does not throw here;
                            // a mismatch only surfaces later where the value is used as T.
                            SiqResult.success(data as T)
                        }
                        else -> SiqResult.success(data)
                    }
                } catch (e: Throwable) {
                    // Failures while handling the payload are reported as InvalidResponse.
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } ?: SiqResult.success(Unit as T)
        } else {
            // A present error body gives ErrorResponse with trimmed text; a null one makes the let
            // result, and so the helper's return value, null.
            return response.errorBody()?.let { responseBody ->
                val errorResponse = ErrorResponseException(responseBody.string().trim())
                SiqResult.failure(SiqError.Type.ErrorResponse, errorResponse)
            }
        }
    }

    /**
     * Marks the conversation as read and returns the server's JSON object.
     */
    suspend fun markConversationAsRead(
        screenName: String,
        conversationId: Long
    ): SiqResult<JsonObject> {
        // Every path inside this inline lambda that has a result returns from the method; the
        // lambda completes normally only by yielding null.
        val result = runCatching {
            val response = conversationsApiService.markConversationAsRead(screenName, conversationId)
            if (response.isSuccessful) {
                val body = response.body()
                // A null body skips to the Unit-based result.
                if (body != null) {
                    // Inner runCatching isolates payload handling; its returns leave the method,
                    // so exceptionOrNull is non-null only when handling threw.
                    runCatching {
                        // Widening to Any? lets the check run regardless of the declared payload
                        // type.
                        if ((body.data as Any?) is MessageApiResponse) {
                            val data = body.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // A throwing cast to JsonObject becomes InvalidResponse through the
                            // inner exceptionOrNull.
                            return SiqResult.success(data as JsonObject)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // Returned for a successful status with a null body.
                return SiqResult(Unit)
            }
            // Reached only for an unsuccessful status, since the success branch always returns.
            response.errorBody()?.let { errorBody ->
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            // Signals an unsuccessful status without an error body; the outer result then holds no
            // exception and the method ends in UnknownError.
            null
        }
        // Map failures of the call itself to the matching error type
        val error = result.exceptionOrNull()
        // A non-null error here came from the call or the error-body read.
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Fetches conversation counts for an optional status and monitor; all arguments are nullable.
     */
    suspend fun getConversationsCounts(
        screenName: String?,
        status: String?,
        monitorId: Long?
    ): SiqResult<ConversationsCount> {
        val result = runCatching {
            // monitorId is turned into a string, and null stays null.
            val response = conversationsApiService.getConversationsCounts(
                screenName, status, monitorId?.toString()
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    runCatching {
                        // The Any? widening allows the MessageApiResponse check on the payload.
                        if ((body.data as Any?) is MessageApiResponse) {
                            val data = body.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            // The cast to ConversationsCount throws if the object is not one, and
                            // the inner exceptionOrNull turns that into InvalidResponse.
                            return SiqResult.success(data as ConversationsCount)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // Successful status with a null body gives the Unit-based result.
                return SiqResult(Unit)
            }
            // An error body yields ErrorResponse with its trimmed text.
            response.errorBody()?.let { errorBody ->
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            // No error body: the lambda yields null and the method returns UnknownError.
            null
        }
        // Map failures of the call itself to the matching error type
        val error = result.exceptionOrNull()
        // Exceptions from the call are mapped by type.
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Fetches visitor footprint data as a raw JsonElement; moreDataKey is forwarded as given, null
     * included.
     */
    suspend fun getVisitorFootPrint(
        screenName: String?,
        uuid: String?,
        moreDataKey: String?,
    ): SiqResult<JsonElement> {
        val result = runCatching {
            // The call runs inside runCatching, so exceptions reach the mapping below.
            val response =
                conversationsApiService.getVisitorFootPrint(
                    screenName,
                    uuid,
                    moreDataKey
                )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    runCatching {
                        // Only a MessageApiResponse payload is stamped with headers and the flag
                        // before the cast.
                        if ((body.data as Any?) is MessageApiResponse) {
                            val data = body.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(data as JsonElement)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let { error ->
                        return SiqResult.failure(SiqError.Type.InvalidResponse, error)
                    }
                }
                // A successful status with a null body returns the Unit-based result.
                return SiqResult(Unit)
            }
            response.errorBody()?.let { errorBody ->
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            // Yields null for an unsuccessful status without an error body, leading to
            // UnknownError.
            null
        }
        // Map failures of the call itself to the matching error type
        val error = result.exceptionOrNull()
        // Maps any thrown exception to NetworkError, InvalidRequest or ErrorResponse.
        return if (error != null) {
            when (error) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError, Exception())
        }
    }

    /**
     * Fetches integration details of a conversation for the given service name and returns a
     * JsonArray.
     */
    suspend fun getIntegrationDetails(
        screenName: String,
        conversationId: Long,
        service : String
    ): SiqResult<JsonArray> {
        return try {
            val response =
                conversationsApiService.getIntegrationDetails(screenName, conversationId, service)
            // A successful status with a null body yields the Unit-based result through the elvis.
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Message payloads also get the raw headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            // The payload is a MessageApiResponse here; it is stamped and then
                            // cast to JsonArray, and a throwing cast becomes InvalidResponse.
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable =
                                response.body()?.moreDataAvailable == true
                            SiqResult.success(data as JsonArray)

                        } else {
                            // Other payloads pass through unchanged.
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {

                // errorResponse stays null when the unsuccessful response has no error body.
                val errorResponse = response.errorBody()?.let {
                    ErrorResponseException(it.string().trim())
                }

                // A built exception gives ErrorResponse; without one the result is UnknownError.
                if (errorResponse != null)
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception = errorResponse)
                else
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // java.lang.IllegalArgumentException is the same class as Kotlin's
            // IllegalArgumentException, so the mapping matches the other methods.
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is java.lang.IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )
                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
                }
            }

        }
    }

    /**
     * Fetches translated messages of a conversation in an optional time range through the
     * translations service; screenName and times may be null.
     */
    suspend fun getTranslatedMessages(screenName: String?, conversationId : Long, fromTime: Long?, toTime: Long?)
    : SiqResult<List<TranslatedMessageDetailsResponse>> {
        return try {
            // Every argument is forwarded unchanged, and exceptions reach the catch.
            val response = translationsApiService.getTranslatedMessages(screenName, conversationId, fromTime, toTime)
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Message payloads also get the raw headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            // Message payloads get headers and the flag before the cast to the
                            // list type.
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable =
                                response.body()?.moreDataAvailable == true
                            // The element type of the list is not checked by this cast.
                            SiqResult.success(data as List<TranslatedMessageDetailsResponse>)

                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {

                // Null when there is no error body, which selects UnknownError below.
                val errorResponse = response.errorBody()?.let {
                    ErrorResponseException(it.string().trim())
                }

                if (errorResponse != null)
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception = errorResponse)
                else
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Exceptions map to NetworkError, InvalidRequest or ErrorResponse.
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is java.lang.IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )
                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
                }
            }

        }
    }

    /**
     * Asks the translations service to translate one message text for the conversation.
     */
    suspend fun translateMessage(
        screenName: String,
        conversationId: Long,
        message : String
    ): SiqResult<List<TranslatedMessageResponse>> {
        return try {
            // The body is {"message":message}; it is built inside the try, so encoding exceptions
            // are mapped too.
            val jsonObject = JSONObject()
            jsonObject.put("message", message)
            val postBody =
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The call goes to translationsApiService, not to the conversations service.
            val response =
                translationsApiService.translateMessage(screenName, conversationId, postBody)
            if (response.isSuccessful) {
                response.body()?.let {
                    try {
                        // Message payloads also get the raw headers and the more-data flag
                        if (it.data is MessageApiResponse) {
                            // A MessageApiResponse payload is stamped and cast to the list type.
                            val data = it.data as MessageApiResponse
                            data.headers = response.raw().headers
                            data.moreDataAvailable =
                                response.body()?.moreDataAvailable == true
                            SiqResult.success(data as List<TranslatedMessageResponse>)

                        } else {
                            SiqResult.success(it.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } ?: SiqResult(Unit)
            } else {

                // The trimmed error text, if any, becomes the ErrorResponse exception.
                val errorResponse = response.errorBody()?.let {
                    ErrorResponseException(it.string().trim())
                }

                if (errorResponse != null)
                    SiqResult.failure(SiqError.Type.ErrorResponse, exception = errorResponse)
                else
                    SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (throwable: Throwable) {
            // Exceptions are classified by type with ErrorResponse as the default.
            when (throwable) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, throwable)
                is java.lang.IllegalArgumentException -> SiqResult.failure(
                    SiqError.Type.InvalidRequest,
                    throwable
                )
                else -> {
                    SiqResult.failure(SiqError.Type.ErrorResponse, throwable)
                }
            }

        }
    }

    /**
     * Fetches the stored translations of one message by its id.
     */
    suspend fun getMessageTranslations(
        screenName: String,
        conversationId: Long,
        messageId: String,
    ): SiqResult<TranslatedMessageResponse> {
        return try {
            // Exceptions from this call reach the catch at the end.
            val response =
                translationsApiService.getMessageTranslations(screenName, conversationId, messageId)

            if (response.isSuccessful) {
                // The body block yields the result; a null body goes to the run block that returns
                // the Unit-based result.
                response.body()?.let { body ->
                    try {
                        // Message responses also carry the response headers and the more-data flag
                        (body.data as? MessageApiResponse)?.let { data ->
                            data.headers = response.raw().headers
                            // The elvis makes a null flag false, matching the comparison with true
                            // used elsewhere.
                            data.moreDataAvailable = response.body()?.moreDataAvailable ?: false
                            // Casts body.data, which is the same object as data in this branch, to
                            // TranslatedMessageResponse; a throwing cast becomes InvalidResponse.
                            SiqResult.success(body.data as TranslatedMessageResponse)
                        } ?: run {
                            // Runs when the payload is not a MessageApiResponse and returns it
                            // unchanged.
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: run {
                    // An empty body yields a Unit result
                    SiqResult(Unit)
                }
            } else {
                // An unsuccessful status with an error body gives ErrorResponse with the trimmed
                // text.
                response.errorBody()?.let {
                    val errorResponse =
                        ErrorResponseException(it.string().trim())
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        errorResponse
                    )
                } ?: run {
                    // No error body gives UnknownError with an empty exception.
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        Exception()
                    )
                }
            }
        } catch (e: Throwable) {
            // Thrown exceptions are sorted by type.
            when (e) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        e
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        e
                    )
                }
            }
        }
    }

    /**
     * Asks the translations service to detect the language of a text; no conversation id is
     * involved.
     */
    suspend fun detectLanguage(
        screenName: String,
        message: String
    ): SiqResult<DetectedLanguageResponse> {
        return try {
            // The body sets mode to "detect" and carries the text, for example "hola" gives
            // {"mode":"detect","text":"hola"}.
            val json = JSONObject().apply {
                put("mode", "detect")
                put("text", message)
            }

            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // Only the screen name and the body are sent.
            val response = translationsApiService.detectLanguage(screenName, requestBody)

            if (response.isSuccessful) {
                // A successful body is handled below; a null body yields the Unit-based result.
                response.body()?.let { body ->
                    try {
                        (body.data as? MessageApiResponse)?.let { data ->
                            data.headers = response.raw().headers
                            // A null flag becomes false through the elvis.
                            data.moreDataAvailable = response.body()?.moreDataAvailable ?: false
                            // The stamped message payload is cast to DetectedLanguageResponse, and
                            // a throwing cast becomes InvalidResponse.
                            SiqResult.success(body.data as DetectedLanguageResponse)
                        } ?: run {
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: run {
                    // Returned for a successful status with no body.
                    SiqResult(Unit)
                }
            } else {
                // The trimmed error text becomes the ErrorResponse message; without an error body
                // the result is UnknownError.
                response.errorBody()?.let {
                    val errorResponse =
                        ErrorResponseException(it.string().trim())
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        errorResponse
                    )
                } ?: run {
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        Exception()
                    )
                }
            }
        } catch (e: Throwable) {
            // Exceptions map to NetworkError, InvalidRequest or ErrorResponse.
            when (e) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        e
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        e
                    )
                }
            }
        }
    }

    /**
     * Sets the language of a conversation by code; the payload is typed as
     * GdprConfigurationResponse.
     */
    suspend fun updateConversationLanguage(
        screenName: String,
        conversationId: Long,
        languageCode: String
    ): SiqResult<GdprConfigurationResponse> {
        return try {

            // The body carries only the code, for example "fr" gives {"language_code":"fr"}.
            val json = JSONObject().apply {
                put("language_code", languageCode)
            }

            val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // The body is built inside the try, so its exceptions are mapped together with those
            // of the call.
            val response = translationsApiService.updateConversationLanguage(
                screenName,
                conversationId,
                requestBody
            )

            if (response.isSuccessful) {
                // Payload handling for a present body; a null body falls to the Unit-based result.
                response.body()?.let { body ->
                    try {
                        (body.data as? MessageApiResponse)?.let { data ->
                            data.headers = response.raw().headers
                            data.moreDataAvailable = response.body()?.moreDataAvailable ?: false
                            // The cast throws if the message payload is not a
                            // GdprConfigurationResponse, giving InvalidResponse.
                            SiqResult.success(body.data as GdprConfigurationResponse)
                        } ?: run {
                            SiqResult.success(body.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(
                            SiqError.Type.InvalidResponse,
                            e
                        )
                    }
                } ?: run {
                    // Successful status without a body.
                    SiqResult(Unit)
                }
            } else {
                // ErrorResponse carries the trimmed error text; a null error body yields
                // UnknownError.
                response.errorBody()?.let {
                    val errorResponse =
                        ErrorResponseException(it.string().trim())
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        errorResponse
                    )
                } ?: run {
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        Exception()
                    )
                }
            }
        } catch (e: Throwable) {
            // Exceptions are mapped by type with ErrorResponse as the catch-all.
            when (e) {
                is IOException -> {
                    SiqResult.failure(
                        SiqError.Type.NetworkError,
                        e
                    )
                }

                is IllegalArgumentException -> {
                    SiqResult.failure(
                        SiqError.Type.InvalidRequest,
                        e
                    )
                }

                else -> {
                    SiqResult.failure(
                        SiqError.Type.ErrorResponse,
                        e
                    )
                }
            }
        }
    }

    /**
     * Deletes the detected language of a conversation; the success value is Unit.
     */
    suspend fun deleteDetectedLanguage(
            screenName: String,
            conversationId: Long
    ): SiqResult<Unit> {
        return try {
            // Exceptions from this call reach the outer catch.
            val response = translationsApiService.deleteDetectedLanguage(screenName, conversationId)
            // when without a subject picks the first true branch, here the success status and
            // otherwise the error branch.
            when{
                response.isSuccessful -> {
                    // Binding the body in the subject lets the null branch return the Unit-based
                    // result and the else branch use it as non-null.
                    when(val body = response.body()) {
                        null -> SiqResult(Unit)
                        else -> try {
                            // The payload is bound once so the MessageApiResponse branch can set
                            // its fields through a smart cast.
                            when (val data = body.data) {
                                is MessageApiResponse -> {
                                    data.headers = response.raw().headers
                                    data.moreDataAvailable = response.body()?.moreDataAvailable == true
                                    // The stamped payload is cast to Unit; a throwing cast becomes
                                    // InvalidResponse.
                                    SiqResult.success(data as Unit)
                                }
                                else -> SiqResult.success(body.data)
                            }
                        }catch (t: Throwable) {
                            // Covers failures while handling the payload only.
                            SiqResult.failure(SiqError.Type.InvalidResponse, t)
                        }
                    }
                }
                else -> {
                    // The is ResponseBody check fails for a null error body, so the else branch
                    // gives UnknownError and the first gives ErrorResponse with trimmed text.
                    when (val errorBody = response.errorBody()) {
                        is ResponseBody -> SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                        else -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
                    }
                }
            }
        }catch (t: Throwable) {
            // Thrown exceptions map to NetworkError, InvalidRequest or ErrorResponse.
            when(t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    /**
     * Fetches configurations for the screen name from the conversations service.
     */
    suspend fun getConfigurations(screenName: String): SiqResult<ConfigurationsResponse> {
        return try {
            // screenName is the only argument sent.
            val response = conversationsApiService.getConfigurations(screenName)
            when{
                response.isSuccessful -> {
                    // A null body yields the Unit-based result; otherwise the payload is examined.
                    when(val body = response.body()) {
                        null -> SiqResult(Unit)
                        else -> try {
                            when (val data = body.data) {
                                is MessageApiResponse -> {
                                    data.headers = response.raw().headers
                                    data.moreDataAvailable = response.body()?.moreDataAvailable == true
                                    // The stamped message payload is cast to
                                    // ConfigurationsResponse, and a throwing cast becomes
                                    // InvalidResponse.
                                    SiqResult.success(data as ConfigurationsResponse)
                                }
                                else -> SiqResult.success(body.data)
                            }
                        }catch (t: Throwable) {
                            SiqResult.failure(SiqError.Type.InvalidResponse, t)
                        }
                    }
                }
                else -> {
                    // The is-check doubles as a null check on the error body.
                    when (val errorBody = response.errorBody()) {
                        is ResponseBody -> SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                        else -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
                    }
                }
            }
        }catch (t: Throwable) {
            // Exceptions from the call are classified by type.
            when(t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }

    /**
     * Fetches the languages supported for translation for the screen name.
     */
    suspend fun getSupportedLanguages(
            screenName: String
    ): SiqResult<SupportedLanguagesResponse> {
        return try {
            // The call goes to the translations service with only the screen name.
            val response =
                    translationsApiService.getSupportedLanguages(screenName)
            when{
                response.isSuccessful -> {
                    when(val body = response.body()) {
                        null -> SiqResult(Unit)
                        else -> try {
                            // Only MessageApiResponse payloads are stamped with headers and the
                            // flag; others are returned unchanged.
                            when (val data = body.data) {
                                is MessageApiResponse -> {
                                    data.headers = response.raw().headers
                                    data.moreDataAvailable = response.body()?.moreDataAvailable == true
                                    SiqResult.success(data as SupportedLanguagesResponse)
                                }
                                else -> SiqResult.success(body.data)
                            }
                        }catch (t: Throwable) {
                            SiqResult.failure(SiqError.Type.InvalidResponse, t)
                        }
                    }
                }
                else -> {
                    // An error body gives ErrorResponse with its trimmed text; a null one gives
                    // UnknownError.
                    when (val errorBody = response.errorBody()) {
                        is ResponseBody -> SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.string().trim()))
                        else -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
                    }
                }
            }
        }catch (t: Throwable) {
            // Exceptions map to NetworkError, InvalidRequest or ErrorResponse.
            when(t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }
}

/**
 * File-private JSON key under which addNote sends the note text.
 */
private const val PARAM_NOTES = "notes"

/**
 * File-private JSON key under which addNote sends the id of the message the note belongs to.
 */
private const val PARAM_MESSAGE_ID = "message_id"
