package unnamed

import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.DetectedLanguageResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

internal class ChatRemoteRepository(
    private val conversationApi: ConversationApi,
    private val dataSource: TranslationApi
) {

    suspend fun fetchConversations(
        limit: Long,
        page: String
    ): SiqResult<ConversationResponse> =
        safeApiCall {
            conversationApi.closeMissedConversation(page, limit)
        }

    suspend fun attachMedia(
        msgId: String,
        token: String,
        mediaId: String
    ): SiqResult<MessageApiResponse> {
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
            dataSource.deleteDetectedLanguage(messageCountOnTop, jumpTo)
        }

    suspend fun detectLanguage(affectedChatId: String, text: String): SiqResult<DetectedLanguageResponse> =
        safeApiCall {
            // Building the request inside safeApiCall means exceptions from it are classified too.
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
        // Because this function is inline, each `return` inside these lambdas leaves safeApiCall
        // directly, so the `when` below runs only when the block yields null or throws.
        val result = runCatching {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // A failure while reading or casting the body, such as the reified cast to T,
                    // is reported as InvalidResponse rather than falling through to the type
                    // checks below.
                    runCatching {
                        val data = body.data
                        if (data is MessageApiResponse) {
                            data.headers = response.headers()
                            // A missing flag counts as false.
                            data.moreDataAvailable = body.moreDataAvailable == true
                            return SiqResult.success(data as T)
                        }
                        return SiqResult.success(body.data)
                    }.exceptionOrNull()?.let {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful response with no body still succeeds, with a result built from
                // Unit.
                return SiqResult<T>(Unit)
            }
            // The error body text, trimmed, becomes the exception message.
            val errorBody = response.errorBody()
            if (errorBody != null) {
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(errorBody.string().trim())
                )
            }
            // Reached only when the call failed without an error body, which the `when` below maps
            // to UnknownError.
            null
        }
        val error = result.exceptionOrNull()
        return when (error) {
            // IOException is checked before the generic fallback, so transport failures become
            // NetworkError, not ErrorResponse.
            null -> SiqResult.failureOf(SiqError.Type.UnknownError)
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
        }
    }
}
