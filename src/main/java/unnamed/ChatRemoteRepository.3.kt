package unnamed

import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.conversations.datasources.remote.responses.GdprConfigurationResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// Remote calls that update a conversation's language, status and contact details,
// and that assign an operator. Each call builds a JSON body, sends it and maps the
// API result to a SiqResult.
class ChatRemoteRepository(
    private val conversationApi: ConversationApi,
    private val dataSource: TranslationApi
) {
    //Language
    suspend fun updateLanguage(trackingId: String, chatId: Long, language: String): SiqResult<GdprConfigurationResponse> {
        // Returns inside this inline block leave the whole function, so getOrElse below only runs
        // when something in the block throws.
        runCatching {
            val jsonBuilder = JSONObject().apply {
                put("language_code", language)
            }
            val jsonBodyString = jsonBuilder.toString()

            // The media type literal is a valid type string, so toMediaTypeOrNull yields a JSON
            // content type and not null.
            val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiResult = dataSource.postDetectedLanguage(trackingId, chatId, requestBody)

            val response = apiResult.response
            // A non-2xx response skips this branch and is handled by the error body check below.
            if (response.isSuccessful) {
                // A successful response with no parsed body still counts as success and carries
                // Unit.
                val messageApiResponse = apiResult.data
                    ?: return SiqResult(Unit)
                // A throw from the cast or the field assignments below becomes InvalidResponse
                // instead of reaching the outer mapping.
                return try {
                    (messageApiResponse.data as? MessageApiResponse)?.apply {
                        headers = apiResult.response.headers
                        // A missing moreDataAvailable flag is stored as false.
                        moreDataAvailable = messageApiResponse.moreDataAvailable ?: false
                    }?.let {
                        SiqResult.success(it as GdprConfigurationResponse)
                    } ?: SiqResult.success(messageApiResponse.data)
                } catch (throwable: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, throwable)
                }
            }

            // The error body is read as a string and trimmed, and that text becomes the exception
            // message.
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
        // Reached only when the call is unsuccessful and there is no error body to report.
        return SiqResult.failureResult(SiqError.Type.UnknownError)

    }

    //Status
    suspend fun updateStatus(trackingId: String, chatId: Long, status: String): SiqResult<Unit> {
        runCatching {
            val jsonBuilder = JSONObject().apply {
                put("status", status)
            }
            val jsonBodyString = jsonBuilder.toString()

            val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val apiResult = conversationApi.updateTypingStatus(trackingId, chatId, requestBody)

            val response = apiResult.response
            // Same success, error body and fallback handling as updateLanguage, applied to the
            // status update.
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

        // Only non-null arguments become keys. For example, firstName "A" and email "a@b" give
        // {"first_name":"A","email":"a@b"}. An empty string still counts as a value and is sent.
        val jsonObject = JSONObject()

        // Add fields only if they are not null
        firstName?.let { jsonObject.put("first_name", it) }
        salutation?.let { jsonObject.put("salutation", it) }
        lastName?.let { jsonObject.put("last_name", it) }
        email?.let { jsonObject.put("email", it) }
        phone?.let { jsonObject.put("phone", it) }

        // When every field is null, no request is made and the call fails at once with
        // InvalidRequest.
        if (jsonObject.length() > 0) { // Only proceed if there's data to update
            val jsonBodyString = jsonObject.toString()
            val requestBody = jsonBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // The body is built before this block, so only the network call and response handling
            // are mapped to SiqError types here.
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
            return SiqResult.failureResult(SiqError.Type.UnknownError)
        } else {
            return SiqResult.failure(SiqError.Type.InvalidRequest, Exception())
        }

    }

    // Assign an operator
    suspend fun assignOperator(chatId: Long, operatorId: Long, trackingId: String): SiqResult<ConversationResponse> {
        // The body, for example {"operator_id":42}, is built outside runCatching, so a throw while
        // building it reaches the caller instead of being mapped to a SiqError.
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
        // Reached only when the response is unsuccessful and there is no error body; a thrown
        // exception returns from getOrElse instead.
        return SiqResult.failureResult(SiqError.Type.UnknownError)

    }
}
