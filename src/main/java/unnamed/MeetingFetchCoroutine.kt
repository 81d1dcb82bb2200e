/*
 * Sends one signaling request and wraps the outcome in an ApiResponse. A success status gives
 * parsed data and headers, and any other status gives an ApiError built from the decoded error
 * body. A thrown exception becomes a failure result.
 */
package unnamed

import kotlin.text.Charsets

class MeetingFetchCoroutine(
    private val conferenceId: String,
    private val dataSource: RtcSignalingSender,
    private val peerId: String,
    private val draft: Draft,
    private val sessionId: String,
    private val participantId: String,
    private val useVideo: Boolean,
    private val timestamp: Long?
){
    suspend fun fetch(): Any {
        return try {
            val conferenceService = dataSource.rtcSession
            val response = conferenceService.sendRequest(peerId, draft, sessionId, participantId, useVideo, timestamp)
            // This inner handler covers failures after a response exists, so its status and body
            // can still go into the error.
            try {
                val rawBody = response.readDecodedText(Charsets.b)
                if (HttpResponseUtils.isSuccess(response.status)) {
                    // An empty body gives null data and skips decoding.
                    val parsedData = if (rawBody.isNotEmpty()) {
                        HttpResponseUtils.sharedState.decode(ResponseSerializers.data, rawBody)
                    } else null
                    MeetingClient.logger
                    ApiResponse(parsedData, null, response.status.value, QrHeadersFixture.toLinkedMap(response.headers))
                } else {
                    val errorBody = if (rawBody.isNotEmpty()) {
                        HttpResponseUtils.sharedState.decode(ErrorBodySerializer, rawBody) as ErrorBody
                    } else null
                    MeetingClient.logger
                    ApiResponse(
                        null,
                        ApiError(
                            response.status.value,
                            ErrorInfo(errorBody?.code, errorBody?.message, errorBody?.details),
                            null
                        ),
                        response.status.value,
                        null
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.logger
                // The status and the error code both carry the HTTP status value here.
                val status = response.status.value
                val code = response.status.value
                // Reads the body again as the error message, and if this read throws, the outer
                // handler takes over.
                ApiResponse.failure(ApiError(status, ErrorInfo(code, response.readDecodedText(Charsets.b), null), e))
            }
        } catch (e: Throwable) {
            MeetingClient.logger
            // Covers failures before any response exists, such as the request itself throwing.
            failureResult(e)
        }
    }
}
