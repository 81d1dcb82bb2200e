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

/**
 * Wraps conversation endpoints. Each call yields a triple of raw response, parsed body and error
 * body, and every outcome becomes a SiqResult.
 */
class ChatRemoteRepository(
    val conversationsApiService: ConversationApi,
    val translationsApiService: TranslationApi
) {
    /**
     * Posts {"operator_id": operatorId} to addParticipants for the given conversation.
     */
    suspend fun assignOperator(
        conversationId: Long,
        operatorId: Long,
        authorization: String
    ): SiqResult<ConversationResponse> {
        return try {
            // Prepare the request body
            val json = JSONObject().apply {
                put("operator_id", operatorId)
            }.toString()

            // The declared charset makes toRequestBody encode the JSON text as UTF-8.
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // Call API
            conversationsApiService.addParticipants(authorization, conversationId, requestBody)
                .let { pair ->
                    if (pair.first.isSuccessful) {
                        // A successful call with no parsed body still succeeds, wrapping Unit
                        // instead of a ConversationResponse.
                        pair.second?.let { translatePairData ->
                            return@let try {
                                val nGetResponse = translatePairData.data
                                // Only a MessageApiResponse gets the HTTP headers and the
                                // moreDataAvailable flag copied onto it. Any other payload is
                                // returned as parsed.
                                if (nGetResponse is MessageApiResponse) {
                                    nGetResponse.headers = pair.first.headers
                                    nGetResponse.moreDataAvailable =
                                        pair.second?.moreDataAvailable == true
                                    // If the payload is not also a ConversationResponse, this cast
                                    // throws. The catch below turns that into InvalidResponse, so
                                    // it never escapes.
                                    SiqResult.success(nGetResponse as ConversationResponse)
                                } else {
                                    SiqResult.success(translatePairData.data)
                                }
                            } catch (e: Throwable) {
                                // Failures while unpacking a successful body are reported as
                                // InvalidResponse, not as network or request errors.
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
            // Any IOException from the call or from reading the body becomes NetworkError.
            // IllegalArgumentException becomes InvalidRequest. Everything else becomes
            // ErrorResponse, so no exception leaves this method.
            return when (t) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, t)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, t)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, t)
            }
        }
    }
    /**
     * Calls markUnread with no request body. The JsonObject result is the parsed data from that
     * call.
     */
    suspend fun fetchChatDetails(
        conversationId: Long,
        authorization: String
    ): SiqResult<JsonObject> {
        return try {
            conversationsApiService.markUnread(authorization, conversationId)
                .let { pair ->
                    if (pair.first.isSuccessful) {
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
                        // Without an error body there is nothing to report, so a failed status
                        // with no body is UnknownError.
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
     * Posts {"attender_id": attenderId} through pickUpConversation for the given conversation.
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
     * Unlike the other calls, authorization comes first here, so positional callers must follow
     * this order.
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
                // operator_id is sent only when one is given. With null the body holds just the
                // department, e.g. {"department_id":7}.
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
                                    // Same pattern as the other calls. A MessageApiResponse that
                                    // is not Unit makes this cast throw, which ends as
                                    // InvalidResponse.
                                    SiqResult.success(nGetResponse as Unit)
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


}
