package unnamed

import com.google.gson.JsonObject
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// Suspend calls that update message notes, assign or transfer an operator and fetch a conversation,
// mapping each outcome to a SiqResult.
class ChatRemoteRepository(
    val conversationApi: ConversationApi,
    val support: ConversationSupport
) {

    suspend fun updateNote(PortalId: String, convId: Long, msgId: String, noteNew: String): SiqResult<JsonObject?> {
        val reqNew = JSONObject().apply {
            put("notes", noteNew)
            put("message_id", msgId)
        }

        val mediaTypeNew = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBodyNotesNew = reqNew.toString().toRequestBody(mediaTypeNew)
        return try {
            val convResultNew = conversationApi.addNote(PortalId, convId, reqBodyNotesNew)
            if (convResultNew.response.isSuccessful) {
                // let is inline, so every return inside this block leaves updateNote itself. The
                // code after the block runs only when the body's data is null.
                val dataNew = convResultNew.data as SiqRestResponse?
                dataNew?.let {
                    // This inner catch turns a failed cast below into InvalidResponse rather than
                    // the ErrorResponse the outer catch would give.
                    try {
                        val result: Any? = it.data
                        if (result is MessageApiResponse) {
                            result.headers = convResultNew.response.headers
                            // A null moreDataAvailable counts as false.
                            result.moreDataAvailable = dataNew.moreDataAvailable == true
                            return SiqResult.success(result as JsonObject)
                        }
                        return SiqResult.success(it.data)
                    } catch (e: Throwable) {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                }
                // Reached only for a successful call whose body carries no data; the result wraps
                // Unit.
                SiqResult(Unit)
            } else {
                val errorBodyNew = convResultNew.errorBody
                if (errorBodyNew != null) {
                    // string() reads the error body, and its trimmed text becomes the exception
                    // message.
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBodyNew.string().trim()))
                } else {
                    // An unsuccessful reply with no error body has no detail to report, so the
                    // failure is UnknownError.
                    UiUtilHelpers.failureResult(SiqResult, SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            // Any throw from building or sending the request ends here. Network I/O failures map
            // to NetworkError and bad arguments to InvalidRequest. Anything else maps to
            // ErrorResponse.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)

                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)

                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }

    /**
     * Sends {"operator_id": operatorId} and maps the reply the same way updateNote does.
     */
    suspend fun assignOperator(convId: Long, operatorId: Long, PortalId: String): SiqResult<ConversationResponse?> {
        val requestBodyJson = JSONObject().apply {
            put("operator_id", operatorId)
        }
        val mediaTypeNew = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBodyAssignOperatorNew = requestBodyJson.toString().toRequestBody(mediaTypeNew)
        return try {
            val closeResultNew = conversationApi.closeConversation(PortalId, convId, reqBodyAssignOperatorNew)
            if (closeResultNew.response.isSuccessful) {
                // Every return inside the following let exits assignOperator. The Unit result
                // below is reached only when data is null.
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
     * Sends {"operator_id": operatorId} and maps the reply the same way updateNote does.
     */
    suspend fun transferOperator(convId: Long, operatorId: Long, PortalId: String): SiqResult<ConversationResponse?> {
        val requestBodyJson2New = JSONObject().apply {
            put("operator_id", operatorId)
        }
        // Unlike the other calls, this one builds the request body inside try. A failure while
        // building it is mapped by the catch below instead of propagating.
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
                            // A null moreDataAvailable counts as false.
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
     * This is an expression body, so the returns inside let exit fetchConversation. Without them
     * the Unit result would always be produced.
     */
    suspend fun fetchConversation(convId: Long, portalId: String): SiqResult<JsonObject?> = try {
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
            // Reached only when the successful body carries no data.
            SiqResult(Unit)
        } else {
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
}
