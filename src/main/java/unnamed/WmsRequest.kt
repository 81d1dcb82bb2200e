/*
 * Sends a GET request to the wmsevent path of a configured host and turns the HTTP result into an
 * ApiResponse wrapping a list of RtcpwmsResponse. execute builds the request from the config's
 * host and the given headers, runs it with the plugin client config and hands the response to
 * parseSuccess. If that throws, parseError wraps the status and raw body together with the
 * throwable. Any failure before that point, such as in building or sending, becomes failureOf.
 */
package unnamed

import kotlin.text.Charsets

class WmsRequest(
    private val endpoint: String,
    private val requestConfig: WmsConfig,
    private val headers: Map<String, String>
) {
    suspend fun execute(): Any = try {
        val runtimeConfig = requestConfig.client.value as PluginConfig
        val wmsBaseUrl = requestConfig.host.let {
            if (it.startsWith("https")) it else "https://$it"
        } + "/wmsevent"
        val request = Request.Builder().apply {
            url(wmsBaseUrl)
            this@WmsRequest.headers.forEach { (key, value) ->
                addOptionalKeyValue(key, value)
            }
            method(RequestMethod.Get)
        }
        val response = RequestStatement(request, runtimeConfig).execute()
        // Decoding errors are caught here, apart from the outer catch, so a response that did
        // arrive is still reported with its status rather than as a generic failure.
        try {
            parseSuccess(response)
        } catch (throwable: Throwable) {
            parseError(response, throwable)
        }
    } catch (throwable: Throwable) {
        MeetingClient.logger
        failureOf(throwable)
    }

    private suspend fun parseSuccess(response: HttpResponse): ApiResponse<List<RtcpwmsResponse>> {
        val responseString = response.decodeSafeString(Charsets.UTF_8)

        return if (response.status.isSuccess()) {
            // An empty body gives null responseData instead of a decode error.
            val responseData = responseString.takeIf { it.isNotEmpty() }?.let {
                jsonFormat.decode(deserializerOf(ListElementSerializer(RtcpwmsResponse.serializer(), 0)), it)
            }
            MeetingClient.logger
            ApiResponse(
                responseData = responseData,
                error = null,
                statusCode = response.status.statusCode,
                responseHeaders = response.headers.toMapHeaders()
            )
        } else {
            // Error bodies are decoded as ErrorResponse, whose code, message and details fill
            // ApiError and are all null when the body is empty. Response headers are not kept on
            // this path.
            val errorResponse = responseString.takeIf { it.isNotEmpty() }?.let {
                jsonFormat.decode(ErrorResponse.serializer(), it)
            }
            MeetingClient.logger
            ApiResponse(
                responseData = null,
                error = ErrorResult(
                    statusCode = response.status.statusCode,
                    error = ApiError(errorResponse?.code, errorResponse?.message, errorResponse?.details),
                    cause = null
                ),
                statusCode = response.status.statusCode,
                responseHeaders = null
            )
        }
    }

    // Reached when reading or decoding the body failed; the body is read again as the error text
    private suspend fun parseError(response: HttpResponse, throwable: Throwable): ApiResponse<List<RtcpwmsResponse>> {
        MeetingClient.logger
        // The HTTP status fills both the status code and the error code.
        val statusCode = response.status.statusCode
        val errorCode = response.status.statusCode
        // If decodeSafeString throws here, the exception reaches the outer catch in execute and is
        // returned as failureOf.
        val responseString = response.decodeSafeString(Charsets.UTF_8)
        return ApiResponse.error(
            ErrorResult(
                statusCode = statusCode,
                error = ApiError(errorCode, responseString, null),
                cause = throwable
            )
        )
    }
}
