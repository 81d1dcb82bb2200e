/*
 * Builds a suspend block that sends one attachment request through the client's
 * rtcSession.answerPeer and turns the HTTP reply into an ApiResponse. The body is read as UTF-8
 * text. On a success status it is decoded as the data payload, and on any other status it is
 * decoded as an error payload, with an empty body decoding to null in both cases. Every failure is
 * caught and returned as an error response, never thrown to the caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun attachmentDownloadCoroutine(
    token: String,
    client: MeetingApiClient,
    chatId: String,
    messageId: String,
    fileUrl: String,
    fileName: String,
    isImage: Boolean,
    fileSize: Long?
): suspend CoroutineScope.() -> ApiResponse = {
    try {
        val response = client.rtcSession.answerPeer(
            chatId,
            messageId,
            fileUrl,
            fileName,
            isImage,
            fileSize
        )
        try {
            val responseBody = TextPacketReader.readDecodedText(response, Charsets.UTF_8)
            // Success is decided from the status code alone, before the body is decoded, so a
            // success status with an empty body still gives an ApiResponse with null data.
            if (HttpResponseUtils.isSuccessStatus(response.status)) {
                val data = if (responseBody.isNotEmpty()) {
                    HttpResponseUtils.sharedState.decodeFromString(UnitValueAdapter.INSTANCE, responseBody)
                } else null
                Logging2.logger
                ApiResponse(
                    data,
                    null,
                    response.status.value,
                    Utf8Processor.toLinkedMap(response.headers)
                )
            } else {
                val error = if (responseBody.isNotEmpty()) {
                    // The decoded error's code, message and details are copied into an ApiError,
                    // with all three null when the body is empty.
                    HttpResponseUtils.sharedState.decodeFromString(ErrorResponseSerializer.INSTANCE, responseBody)
                } else null
                Logging2.logger
                val statusCode = response.status.value
                ApiResponse(
                    null,
                    ErrorEnvelope(
                        statusCode,
                        ApiError(error?.code, error?.message, error?.details),
                        null
                    ),
                    response.status.value,
                    null
                )
            }
        } catch (e: Throwable) {
            // The body could not be handled: report it as raw text together with the status code.
            Logging2.logger
            val statusCode = response.status.value
            // In this fallback the error code is the HTTP status number itself, for example 502,
            // and the message is the raw body text.
            val code = response.status.value
            val body = TextPacketReader.readDecodedText(response, Charsets.UTF_8)
            ApiResponse.error(ErrorEnvelope(statusCode, ApiError(code, body, null), e))
        }
    } catch (e: Throwable) {
        Logging2.logger
        // Reached when the request itself throws before any status is available.
        failureResponse(e)
    }
}
