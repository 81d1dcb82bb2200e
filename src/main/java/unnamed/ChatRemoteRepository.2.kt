package unnamed

import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Each call wraps one endpoint request and turns every outcome into a SiqResult, so callers never
 * see an exception.
 */
class ChatRemoteRepository(val conversationApi: ConversationApi, val dataSource: TranslationApi) {
    suspend fun assignConversation(
        portalId: String, conversationId: Long, operatorId: Long,
        autoTransferEnabled: Boolean, autoTransferDisabled: Boolean
    ): SiqResult<ConversationResponse> {
        val payload = JSONObject()
        // At most one "auto_reject" value is sent. If both flags are true, enabled wins and true
        // is sent. If neither is true, the key is omitted.
        if (autoTransferEnabled) {
            payload.put("auto_reject", true)
        } else if (autoTransferDisabled) {
            payload.put("auto_reject", false)
        }
        // put returns the same JSONObject, so operator_id joins whatever auto_reject value was set
        // above. operator_id is always sent.
        val requestBody = payload.put("operator_id", operatorId).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return try {
            // The request goes to the endpoint behind rejectConversation, with the JSON body built
            // above.
            val response = conversationApi.rejectConversation(portalId, conversationId, requestBody)
            if (response.response.isSuccessful) {
                // A successful response with no parsed body still yields a result carrying Unit
                // instead of a failure.
                response.data?.let { siqRestResponse ->
                    try {
                        val data = siqRestResponse.data
                        // Message payloads also carry the HTTP headers and the paging flag
                        if (data is MessageApiResponse) {
                            data.headers = response.response.headers
                            // A missing paging flag is treated as "no more data".
                            data.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            // If the payload is not a ConversationResponse, the cast throws and
                            // the catch below returns InvalidResponse.
                            SiqResult.success(data as ConversationResponse)
                        } else {
                            SiqResult.success(siqRestResponse.data)
                        }
                    } catch (e: Throwable) {
                        // Failures while reading or casting a successful payload are reported as
                        // InvalidResponse, not as a network or request error.
                        SiqResult.failure(
                            error = SiqError.Type.InvalidResponse,
                            throwable = e
                        )
                    }
                } ?: SiqResult(Unit)
            } else {
                // The error body is read once as text and trimmed. When the server sends none, the
                // result is UnknownError.
                response.errorBody?.let { errorBody ->
                    val errorResponse = ErrorResponseException(errorBody.string().trim())
                    SiqResult.failure(
                        error = SiqError.Type.ErrorResponse,
                        throwable = errorResponse
                    )
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (e: Throwable) {
            // Only thrown errors reach here. I/O failures map to NetworkError,
            // IllegalArgumentException to InvalidRequest, and anything else to ErrorResponse.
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
     * Takes conversationId before portalId, unlike the other calls here, and sends no request
     * body.
     */
    suspend fun fetchConversation(
        conversationId: Long,
        portalId: String
    ): SiqResult<JsonObject> {
        return try {
            // The request goes through cancelScheduledClose with only the portal and conversation
            // ids.
            val response = conversationApi.cancelScheduledClose(portalId, conversationId)
            if (response.response.isSuccessful) {
                response.data?.let { siqRestResponse ->
                    try {
                        val data = siqRestResponse.data
                        // Message payloads also carry the HTTP headers and the paging flag
                        if (data is MessageApiResponse) {
                            data.headers = response.response.headers
                            data.moreDataAvailable = siqRestResponse.moreDataAvailable ?: false
                            // If the payload is not a JsonObject, the cast throws and the catch
                            // below returns InvalidResponse.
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
     * Moves a conversation to a department. The operator and the note are optional.
     */
    suspend fun transferToDepartment(
        portalId: String,
        conversationId: Long,
        departmentId: Long,
        operatorId: Long?,
        note: String?
    ): SiqResult<Unit> {
        val payload = JSONObject()
        // department_id is always sent.
        payload.put("department_id", departmentId)
        // Null operator or note values leave their keys out of the body entirely.
        operatorId?.let { payload.put("operator_id", it) }
        note?.let { payload.put("note", it) }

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
                            // If the payload is not Unit, the cast throws and the catch below
                            // returns InvalidResponse.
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
     * Posts a single message and returns its response with the headers and the paging flag filled
     * in.
     */
    suspend fun sendMessage(
        portalId: String,
        conversationId: Long,
        message: String
    ): SiqResult<MessageApiResponse> {
        return try {
            // The body is built inside the try, so any error while building it is mapped like a
            // request failure.
            val payload = JSONObject()
            payload.put("message", message)

            val requestBody = payload.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // The request goes through the translation data source, not conversationApi.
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

}
