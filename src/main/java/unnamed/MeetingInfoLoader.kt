/*
 * Fetches conference details through the signaling service and turns the HTTP response into an
 * ApiResponse. A success status yields parsed meeting details, the status code and the headers.
 * Any other status yields a ResponseError built from the parsed error body. Read or parse failures
 * fall back to an error that holds the raw text, and the outer catch handles any Throwable, so
 * load returns instead of throwing.
 */
package unnamed

class MeetingInfoLoader internal constructor(
    private val token: String,
    private val service: RtcSignalingSender,
    private val baseUrl: String,
    private val path: String
) {
    suspend fun load(): ApiResponse {
        return try {
            val response =
                service.rtcSession.getConference(baseUrl, path)
            try {
                val responseText =
                    JsonTypeResolver.readDecodedText(response, Charsets.b)

                if (HttpResponseUtils.isSuccessStatus(response.status)) {
                    // An empty body gives null meeting details instead of a decode attempt, so an
                    // empty success response still counts as success.
                    val meeting: MeetingDetailsResponse? = if (!responseText.isEmpty())
                        HttpResponseUtils.json.decodeFromString(
                            MeetingDetailsResponseSerializer, responseText
                        )
                    else null

                    NumberParser.logger
                    // Headers are kept only here; the error branch passes null.
                    ApiResponse(
                        meeting,
                        null,
                        response.status.value,
                        HeaderUtils.toLinkedMap(response.headers)
                    )
                } else {
                    // An empty error body leaves code, message and description null in the
                    // ApiError.
                    val error: ErrorBody? =
                        if (!responseText.isEmpty()) HttpResponseUtils.json.decodeFromString(
                            ErrorResponseSerializer, responseText
                        )
                        else null

                    NumberParser.logger
                    // The cause is null because this failure comes from the HTTP status, not from
                    // an exception.
                    val failure = ResponseError(
                        response.status.value,
                        ApiError(
                            error?.code,
                            error?.message,
                            error?.description
                        ),
                        null
                    )
                    ApiResponse(
                        null,
                        failure,
                        response.status.value,
                        null
                    )
                }
            } catch (e: Throwable) {
                // Reading or parsing failed: report the status together with the raw body text
                NumberParser.logger
                val statusCode = response.status.value
                // The body is read a second time; if this also throws, the outer catch handles it.
                val errorText =
                    JsonTypeResolver.readDecodedText(response, Charsets.b)
                ApiResponse.error(
                    ResponseError(
                        statusCode,
                        ApiError(statusCode, errorText, null),
                        e
                    )
                )
            }
        } catch (e: Throwable) {
            NumberParser.logger
            // Reached when the request fails before any response exists, or when the inner catch
            // throws in turn.
            ResponseErrors.fromThrowable(e)
        }
    }
}
