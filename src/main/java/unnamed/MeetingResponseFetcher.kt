/*
 * Sends a client-token update through the RTC session and wraps the outcome in a result object.
 * The body is read as UTF-8 text, then decoded as UpdateClientTokenResponse on a success status or
 * as an error payload otherwise. Failures while reading or decoding fall back to the raw body
 * text, and any other throw becomes TextUnits.failure.
 */
package unnamed

/**
 * params needs at least three elements; a shorter array throws inside the outer try and ends in
 * TextUnits.failure.
 */
class MeetingResponseFetcher(
    private val baseUrl: String,
    private val apiHolder: ApiHolder,
    private val params: Array<out String?>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            val httpResponse = apiHolder.rtcSession.updateClientToken(
                params[0],
                params[1],
                params[2]
            )
            try {
                val textBody = readDecodedText(
                    response = httpResponse,
                    charset = Charsets.UTF_8
                )
                if (ResultMapper.isSuccessStatus(httpResponse.status)) {
                    // An empty body gives null data rather than a decode attempt.
                    val decodedSuccess =
                        if (textBody.isNotEmpty()) {
                            ResultMapper.sharedState.decodeFromString(
                                UpdateClientTokenResponseSerializer,
                                textBody
                            )
                        } else {
                            null
                        }

                    // the logger is touched, nothing is logged here
                    LoggerProvider.logger
                    // On success the headers are copied into additionalData; the error path below
                    // leaves it null.
                    val successResponse = ApiResponse<UpdateClientTokenResponse>(
                        data = decodedSuccess,
                        errorResult = null,
                        statusCode = httpResponse.status.code,
                        additionalData = AudioActionHelper.toLinkedMap(httpResponse.headers)
                    )
                    return successResponse
                } else {
                    val errorPayload =
                        if (textBody.isNotEmpty()) {
                            ResultMapper.sharedState.decodeFromString(
                                ErrorResponseSerializer,
                                textBody
                            )
                        } else {
                            null
                        }

                    LoggerProvider.logger
                    // The HTTP status code fills both the error code and statusCode, and the
                    // payload's status, message and detail are copied only when the body decoded.
                    val errorResponse = ApiResponse<Nothing?>(
                        data = null,
                        errorResult = ErrorResult(
                            code = httpResponse.status.code,
                            errorDetails = ErrorDetails(
                                status = errorPayload?.status,
                                message = errorPayload?.message,
                                detail = errorPayload?.detail
                            ),
                            throwable = null
                        ),
                        statusCode = httpResponse.status.code,
                        additionalData = null
                    )
                    return errorResponse
                }
            } catch (parsingFailure: Throwable) {
                LoggerProvider.logger
                val statusCode = httpResponse.status.code
                val errorBodyText = readDecodedText(
                    response = httpResponse,
                    charset = Charsets.UTF_8
                )
                // The status code also becomes the detail status, with the raw body text as its
                // message, so the caller still sees the server's reply.
                return ApiResponse.fromError(
                    ErrorResult(
                        code = statusCode,
                        errorDetails = ErrorDetails(
                            status = statusCode,
                            message = errorBodyText,
                            detail = null
                        ),
                        throwable = parsingFailure
                    )
                )
            }
        } catch (t: Throwable) {
            LoggerProvider.logger
            return TextUnits.failure(t = t)
        }
    }
}
