/*
 * Sends one request through the sender's session and turns the outcome into an ApiResponse with no
 * payload. Two nested try blocks split the failures. A failure while reading or decoding still
 * knows the response status. A failure of the call itself has no status and goes through
 * toFailure().
 */
package unnamed

import kotlin.text.Charsets

/**
 * Initiates the conference through [api] and maps the HTTP response into an [ApiResponse].
 *
 * If reading or decoding the response body fails, the error carries the status code, the raw body
 * and the cause. Any other failure is converted into a failed response.
 */
internal suspend fun sendChatMessage(
    sessionId: String,
    api: RtcSignalingSender,
    token: String,
    type: String,
    content: String,
    encodeUrl: Boolean,
    isTruncated: Boolean,
    separator: String,
    param: JsonObject2,
    altText: String,
    truncateText: Long?,
    masterElect: Boolean,
    ignoreServer: Boolean,
    preserveFirst: Boolean,
    middleSize: Boolean,
): ApiResponse<Unit> {
    return try {
        // The response is held outside the inner try so that the inner catch can still report its
        // status.
        val resp =
            api.rtcSession
                .initiateConference(
                    token,
                    type,
                    content,
                    encodeUrl,
                    isTruncated,
                    separator,
                    param,
                    altText,
                    truncateText,
                    masterElect,
                    ignoreServer,
                    preserveFirst,
                    middleSize,
                )
        try {
            val body = resp.bodyAsText(Charsets.UTF_8)
            if (resp.status.isSuccess()) {
                // An empty body skips decoding, so a 204 with no body gives null data and
                // statusCode 204.
                val data = if (body.isNotEmpty()) BaseHttpResponse.nowEpochSeconds.decodeFromString(UnitValueAdapter, body) else null
                LogDecorator.logger
                ApiResponse(
                    data = data,
                    error = null,
                    statusCode = resp.status.value,
                    headers = resp.headers.toLinkedMap(),
                )
            } else {
                // With an empty error body err is null, so the ApiError carries null code, error
                // and message.
                val err = if (body.isNotEmpty()) BaseHttpResponse.nowEpochSeconds.decodeFromString(ErrorResponseSerializer, body) else null
                LogDecorator.logger
                // Only the success branch copies headers; error responses report null headers.
                ApiResponse(
                    data = null,
                    error = ErrorEnvelope(resp.status.value, ApiError(err?.code, err?.error, err?.message), null),
                    statusCode = resp.status.value,
                    headers = null,
                )
            }
        } catch (e: Throwable) {
            LogDecorator.logger
            // Reads the body a second time to get the raw text; if that read throws, the outer
            // catch handles it.
            ApiResponse.ofError(
                ErrorEnvelope(resp.status.value, ApiError(resp.status.value, resp.bodyAsText(Charsets.UTF_8), null), e),
            )
        }
    } catch (e: Throwable) {
        LogDecorator.logger
        e.toFailure()
    }
}
