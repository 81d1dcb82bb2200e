package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationVisitorInfoResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject

// Suspend calls that fetch messages and visitor info, set a timer and assign an operator;
// each reply is turned into a SiqResult.
class ChatRemoteRepository @Inject constructor(
    private val conversationApi : ConversationApi,
) {
    /**
     * Asks for the visitor footprint limited to the four listed event types, 30 entries per page.
     * The reply is mapped to a SiqResult the same way as in the other calls here.
     */
    suspend fun fetchMessages(appAccessKey: String, conversationId: String, userId: String): SiqResult<JsonElement> {
        return try {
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
                    // Any exception while reading the payload or building the result becomes
                    // InvalidResponse here. It never reaches the outer catch, which would classify
                    // it by exception type instead.
                    runCatching {
                        val data = siqResponse.data
                        // Only a MessageApiResponse payload gets the response headers and the
                        // paging flag. Any other payload type is returned as it came.
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            // Only an explicit true marks more pages; a null or false flag both
                            // give false.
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
                // For a non-2xx reply, the trimmed error body text goes into ErrorResponse. With
                // no error body at all, the result is UnknownError.
                response.errorBody()?.run {
                    val errorResponseException = ErrorResponseException(string().trim())
                    SiqResult.failure(SiqError.Type.ErrorResponse, errorResponseException)
                } ?: SiqResult.failureResult(SiqError.Type.UnknownError)
            }
        } catch (exception: Throwable) {
            // IOException (connection or timeout failures) maps to NetworkError and
            // IllegalArgumentException to InvalidRequest. Every other throwable, even one not
            // raised by the network call, is reported as ErrorResponse.
            val result =  when(exception) {
                is IOException -> SiqError.Type.NetworkError
                is IllegalArgumentException -> SiqError.Type.InvalidRequest
                else -> SiqError.Type.ErrorResponse
            }
            SiqResult.failure(result, exception)
        }
    }

    /**
     * Fetches the visitor info for userId. Success, empty-body and failure handling match
     * fetchMessages.
     */
    suspend fun fetchVisitorInfo(userId: Long, appAccessKey: String): SiqResult<ConversationVisitorInfoResponse> {
        return try {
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

    /**
     * Posts the timer value to scheduleClose for chatRid. For example, duration 300 sends the body
     * {"timer":300}.
     */
    suspend fun setTimer(appAccessKey: String, chatRid: Long, duration: Int): SiqResult<JsonObject> {
        val json = JSONObject()
        json.put("timer", duration)

        // The JSON is sent as text, so the media type has to declare JSON with UTF-8.
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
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

    /**
     * Asks to add operator userId to conversation chatRid, with chatInvite as an optional note.
     */
    suspend fun assignOperator(chatRid: Long, userId: Long, appAccessKey: String, chatInvite: String?): SiqResult<ConversationResponse> {
        val json = JSONObject().apply {
            put("operator_id", userId)
            // The "note" key is only added when chatInvite is non-null. For example, userId 42
            // with no invite sends {"operator_id":42}, while the invite "hi" adds "note":"hi".
            chatInvite?.let { put("note", it) }
        }

        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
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
