/*
 * Sends client logs for cacheKey with the given options through the RTC session and turns the HTTP
 * response into an ApiResponse. A success status yields the decoded body plus the headers as
 * metadata, while any other status yields an ErrorEnvelope built from the decoded error body.
 * Failures while reading or decoding the body are caught by the inner handler and reported with
 * the raw text. Failures of the send itself, or of the inner handler, reach the outer handler and
 * become FailureResults.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

internal class ResourceFetchCoroutine(
    val url: String,
    val client: RtcSignalingSender,
    val cacheKey: String,
    val options: JsonPrimitive2) {


    /**
     * Lets only cancellation escape; every other failure becomes an ApiResponse error or
     * FailureResults result.
     */
    suspend fun fetch(): Any? {
        try {
            val response = client.rtcSession.sendClientLogs(cacheKey, options)
            try {
                val text = TextPacketReader.readDecodedText(response, Charsets.UTF_8)
                if (HttpResponseUtils.isSuccessStatus(response.status)) {
                    // An empty body is never decoded, so data stays null instead of failing to
                    // parse.
                    val data: Any? = if (text.length > 0) HttpResponseUtils.jsonParser.decode(
                        UnitValueAdapter.INSTANCE, text
                    ) else null

                    MeetingLogging.logger
                    return ApiResponse(
                        data = data,
                        error = null,
                        status = response.status.value,
                        metaDetails = Utf8Processor.toLinkedMap(
                            response.headers
                        )
                    )
                } else {
                    // Error bodies follow the same empty rule; a null error leaves every ApiError
                    // field null while the status is still reported, and headers are not passed on
                    // here.
                    val error : ErrorBody? = if (text.length > 0) HttpResponseUtils.jsonParser.decode(
                        ErrorResponseSerializer.INSTANCE, text
                    ) else null

                    MeetingLogging.logger
                    return ApiResponse<Nothing>(
                        data = null,
                        error = ErrorEnvelope(
                            statusCode = response.status.value,
                            details = ApiError(
                                errorCode = error?.code,
                                message = error?.message,
                                metaDetails = error?.metaDetails
                            ),
                            cause = null
                        ),
                        status = response.status.value,
                        metaDetails = null
                    )
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // The body could not be read or decoded: report its raw text with the status
                MeetingLogging.logger
                val statusCode = response.status.value
                val code = response.status.value
                // Reading the body again can throw; that escapes this handler and lands in the
                // outer catch below.
                val rawText = TextPacketReader.readDecodedText(response, Charsets.UTF_8)
                return ApiResponse.fromError(
                    ErrorEnvelope(
                        statusCode = statusCode,
                        details = ApiError(
                            errorCode = code,
                            message = rawText,
                            metaDetails = null
                        ),
                        cause = e
                    )
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            MeetingLogging.logger
            return FailureResults.from(e)
        }
    }
}
