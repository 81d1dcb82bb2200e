/*
 * Runs one HTTP request as a suspend lambda. It passes the stored request settings to the
 * session's joinConference call and turns the UTF-8 body into an ApiResponse that holds either a
 * decoded value or an error envelope. Failures at any stage come back as return values and are
 * never rethrown.
 */
package unnamed

class FetchResponseLambda(
    val body: String,
    val service: RtcSignalingSender,
    val path: String,
    val params: String,
    val parseJson: Boolean,
    val cacheResponse: Boolean,
    val query: String,
    val retry: Boolean,
    val headers: JsonObject2,
    val requestBody: String,
    val timeoutMs: Long?,
    val ignoreNetworkError: Boolean,
    val failFastOnRateLimit: Boolean,
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        // The factory is read before the request because only the decoding-failure path uses it.
        val factory = ApiResponse.factory
        try {
            // A throw from the request itself skips every inner branch and lands in the outer
            // catch.
            val response = service.rtcSession.joinConference(path, params, parseJson, cacheResponse, query, retry, headers, requestBody, timeoutMs, ignoreNetworkError, failFastOnRateLimit)
            try {
                val text = TextPacketReader.readDecodedText(response, Charsets.UTF_8)
                if (HttpResponseUtils.isSuccessStatus(response.status())) {
                    // An empty body gives a null value instead of being decoded, so a 204 with no
                    // text becomes ApiResponse(null, null, 204, headers).
                    val value = if (text.length > 0) HttpResponseUtils.json.decode(UnitValueAdapter.INSTANCE, text) else null
                    Logging2.getLogger()
                    val code = response.status().code
                    val responseHeaders = MapConversions.toLinkedMap(response.headers())
                    return ApiResponse(value, null, code, responseHeaders)
                }
                // Non-success responses are decoded as an error body when one is present
                val errorBody = if (text.length > 0) HttpResponseUtils.json.decode(ErrorBodySerializer.INSTANCE, text) as ErrorBody else null
                Logging2.getLogger()
                val status = response.status().code
                // With no error body, every ApiError field is null, so a bare 404 becomes
                // ErrorEnvelope(404, ApiError(null, null, null), null), and the response headers
                // are dropped.
                val error = ApiError(errorBody?.code, errorBody?.message, errorBody?.detail)
                return ApiResponse(null, ErrorEnvelope(status, error, null), response.status().code, null)
            } catch (t: Throwable) {
                Logging2.getLogger()
                val status = response.status().code
                val code = response.status().code
                val text = TextPacketReader.readDecodedText(response, Charsets.UTF_8)
                // Here the status code is also used as the error code and the raw text as the
                // message, with the throwable kept. Reading the body again may throw, and the
                // outer catch handles that.
                return ApiResponseFactory.failure(factory, ErrorEnvelope(status, ApiError(code, text, null), t))
            }
        } catch (t: Throwable) {
            Logging2.getLogger()
            return StringNormalizer.fromThrowable(t)
        }
    }
}
