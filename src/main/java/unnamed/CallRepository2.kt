/*
 * Builds JSON request bodies for audio media calls, sends them through the injected MediaApi and
 * turns each HTTP outcome into a SiqResult. Every public method repeats one pipeline: call the API
 * inside runCatching, return the response data as success (or Unit when the body is empty), turn
 * an error body into ErrorResponse, and classify anything thrown afterwards. Results leave each
 * method through non-local returns from the inline runCatching lambdas, so the code after the
 * outer block runs only when something threw or no branch returned. The class keeps no state of
 * its own beyond the API reference.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Each method builds its own body and result locally; apiService is the only thing they share.
 */
class CallDataSource(
    private val apiService: MediaApi,
) {
    /**
     * Asks createMedia for a visitor-mode audio media entry; the conversation id travels inside
     * the JSON body, while handleProp is handed to the API call unchanged.
     */
    suspend fun startVisitorAudio(
        handleProp: String,
        conversationId: String,
    ): SiqResult<Any?> {
        // All three values are JSON strings, e.g. conversationId "c1" gives type "audio",
        // conversation_id "c1" and mode "visitor".
        val json =
            JSONObject()
                .put("type", "audio")
                .put("conversation_id", conversationId)
                .put("mode", "visitor")
                .toString()
        // The media type literal is well formed, so toMediaTypeOrNull yields a real type and the
        // text is encoded with its UTF-8 charset.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The outer runCatching catches anything thrown by the call, including IOException from
        // the network or from reading the error body; its only normal completion value is the null
        // at the end of the block.
        val outcome =
            runCatching {
                val result = apiService.createMedia(handleProp, body)

                // isSuccessful covers 2xx status codes; every other status falls through to the
                // error-body branch.
                if (result.isSuccessful) {
                    val siqResponse = result.body()
                    if (siqResponse != null) {
                        // This inner runCatching keeps failures while reading the payload apart,
                        // so they become InvalidResponse instead of being classified by the outer
                        // block; its return is non-local and exits the whole method.
                        runCatching {
                            val data = siqResponse.data
                            // Message payloads also carry the response headers and the paging flag
                            if (data is MessageApiResponse) {
                                data.apply {
                                    headers = result.raw().headers
                                    // Comparing with true turns a null flag into false, so a
                                    // missing moreDataAvailable reads as no further pages.
                                    moreDataAvailable = siqResponse.moreDataAvailable == true
                                }
                            }
                            // Payloads of any other type are returned as they came, without
                            // headers or paging flag.
                            return SiqResult.success(data)
                        }.onFailure {
                            return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                        }
                    }
                    // Reached only when a successful response had no body, because both inner
                    // branches return; the caller then gets Unit instead of data.
                    return SiqResult(Unit)
                }
                result.errorBody()?.let {
                    // The error body is read in full and trimmed, e.g. a body of "  not found\n"
                    // gives the message "not found"; a read failure here throws IOException and
                    // ends up as NetworkError.
                    val error = ErrorResponseException(it.string().trim())
                    return SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
                // Only reached for a non-2xx response with no error body; outcome then succeeds
                // with null, which leads to UnknownError below.
                null
            }
        // exceptionOrNull is non-null only when the outer block threw, since every other exit has
        // already returned from the method.
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            // Order matters only for types that are both; IOException and IllegalArgumentException
            // are unrelated, cancellation is passed on, and every other throwable is reported as
            // ErrorResponse.
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            // Result for the null completion: a failed status with nothing to report.
            SiqResult.failure(SiqError.Type.UnknownError)
        }
    }

    /**
     * Sends an action string for the conversation through updateMedia; conversationId is a
     * separate argument and the body carries only the action, and outcome handling matches
     * startVisitorAudio step for step.
     */
    suspend fun sendAction(
        handleProp: String,
        conversationId: String,
        action: String,
    ): SiqResult<Any?> {
        // For action "x" the body is a single field, action "x"; the value is not checked against
        // any list here.
        val json =
            JSONObject()
                .put("action", action)
                .toString()
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val outcome =
            runCatching {
                val result = apiService.updateMedia(handleProp, conversationId, body)

                if (result.isSuccessful) {
                    val siqResponse = result.body()
                    if (siqResponse != null) {
                        runCatching {
                            val data = siqResponse.data
                            if (data is MessageApiResponse) {
                                data.apply {
                                    headers = result.raw().headers
                                    moreDataAvailable = siqResponse.moreDataAvailable == true
                                }
                            }
                            return SiqResult.success(data)
                        }.onFailure {
                            return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                        }
                    }
                    return SiqResult(Unit)
                }
                result.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    return SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
                null
            }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            // CancellationException is rethrown so a cancelled coroutine stops instead of
            // reporting a failure; an IllegalArgumentException thrown by updateMedia becomes
            // InvalidRequest.
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError)
        }
    }

    /**
     * Fetches the media status with no request body; the decoded data is passed on untyped as
     * Any?, so callers must cast it themselves.
     */
    suspend fun getCallStatus(
        handleProp: String,
        conversationId: String,
    ): SiqResult<Any?> {
        val outcome =
            runCatching {
                // A thrown exception here skips the status checks and goes straight to the
                // classification after the block.
                val result = apiService.getMediaStatus(handleProp, conversationId)

                if (result.isSuccessful) {
                    val siqResponse = result.body()
                    if (siqResponse != null) {
                        runCatching {
                            val data = siqResponse.data
                            if (data is MessageApiResponse) {
                                data.apply {
                                    headers = result.raw().headers
                                    moreDataAvailable = siqResponse.moreDataAvailable == true
                                }
                            }
                            return SiqResult.success(data)
                        }.onFailure {
                            return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                        }
                    }
                    // An empty 2xx status reply yields Unit, which callers must tell apart from
                    // real status data.
                    return SiqResult(Unit)
                }
                result.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    return SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
                null
            }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError)
        }
    }

    /**
     * Fetches recording data for the conversation through getRecordingCredentials, with the same
     * InvalidResponse, ErrorResponse, NetworkError and UnknownError mapping as the other methods.
     */
    suspend fun getRtcpRecordingCredentials(
        handleProp: String,
        conversationId: String,
    ): SiqResult<Any?> {
        val outcome =
            runCatching {
                val result = apiService.getRecordingCredentials(handleProp, conversationId)

                if (result.isSuccessful) {
                    val siqResponse = result.body()
                    if (siqResponse != null) {
                        runCatching {
                            val data = siqResponse.data
                            if (data is MessageApiResponse) {
                                data.apply {
                                    headers = result.raw().headers
                                    moreDataAvailable = siqResponse.moreDataAvailable == true
                                }
                            }
                            return SiqResult.success(data)
                        }.onFailure {
                            return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                        }
                    }
                    // Here too an empty successful body gives Unit rather than a null payload.
                    return SiqResult(Unit)
                }
                result.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    return SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
                null
            }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError)
        }
    }

    /**
     * Forwards a body built by the caller to deleteMedia, with request as the second argument
     * where the other methods pass a conversation id; content type and shape of the body are
     * entirely up to the caller.
     */
    suspend fun sendRequest(
        handleProp: String,
        request: String,
        body: RequestBody,
    ): SiqResult<Any?> {
        val outcome =
            runCatching {
                // Unlike the other methods, nothing here creates the body, so a malformed body
                // reaches the API unchanged.
                val result = apiService.deleteMedia(handleProp, request, body)

                if (result.isSuccessful) {
                    val siqResponse = result.body()
                    if (siqResponse != null) {
                        runCatching {
                            val data = siqResponse.data
                            if (data is MessageApiResponse) {
                                data.apply {
                                    headers = result.raw().headers
                                    moreDataAvailable = siqResponse.moreDataAvailable == true
                                }
                            }
                            return SiqResult.success(data)
                        }.onFailure {
                            return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                        }
                    }
                    return SiqResult(Unit)
                }
                result.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    return SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
                null
            }
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            SiqResult.failure(SiqError.Type.UnknownError)
        }
    }

    /**
     * Sends a fixed connected notice for an audio stream through deleteMedia, the same API call
     * sendRequest uses, with conversationId as the second argument.
     */
    suspend fun notifyConnected(
        handleProp: String,
        conversationId: String,
    ): SiqResult<Any?> {
        // isupstream is sent as the string "true", not a JSON boolean, so the receiver gets a
        // quoted value.
        val json =
            JSONObject()
                .put("action", "connected")
                .put("isupstream", "true")
                .put("type", "audio")
                .toString()
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val outcome =
            runCatching {
                val result = apiService.deleteMedia(handleProp, conversationId, body)

                if (result.isSuccessful) {
                    val siqResponse = result.body()
                    if (siqResponse != null) {
                        runCatching {
                            val data = siqResponse.data
                            if (data is MessageApiResponse) {
                                data.apply {
                                    headers = result.raw().headers
                                    moreDataAvailable = siqResponse.moreDataAvailable == true
                                }
                            }
                            return SiqResult.success(data)
                        }.onFailure {
                            return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                        }
                    }
                    return SiqResult(Unit)
                }
                result.errorBody()?.let {
                    val error = ErrorResponseException(it.string().trim())
                    return SiqResult.failure(SiqError.Type.ErrorResponse, error)
                }
                // As in the other methods, this null is the only value the outer block can finish
                // with normally.
                null
            }
        // Each exception type maps to one SiqError type, e.g. a SocketTimeoutException is an
        // IOException and becomes NetworkError.
        val error = outcome.exceptionOrNull()
        return if (error != null) {
            when (error) {
                is CancellationException -> throw error
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
            }
        } else {
            // Returned when the server answered with a non-2xx status and gave no error body.
            SiqResult.failure(SiqError.Type.UnknownError)
        }
    }
}
