package unnamed

internal class FetchAndParseLambda(
    private val conferenceId: String,
    private val signaling: AvStatusSender,
    private val userId: String,
) {

    suspend operator fun invoke(scope: qv3): Any? {
        val wrapper: ResultWrapper = ApiResponse.wrapper
        try {
            val httpResponse = signaling.rtcSession.getParticipantsDetails(userId)
            try {
                val bodyStr = ResponseBodies.readDecodedText(httpResponse, Charsets.b)
                return if (ResultMapper.isSuccessStatus(httpResponse.status())) {
                    // An empty body becomes null rather than being passed to the parser.
                    val parsed = if (bodyStr.length > 0) {
                        ResultMapper.jsonParser.decode(GetParticipantsDetailsResponseSerializer, bodyStr)
                    } else null
                    AppLogger.getLogger()
                    // Success keeps the headers; the error branch below passes null headers.
                    ApiResponse(parsed, null, httpResponse.status().value, AudioActionHelper.toLinkedMap(httpResponse.headers()))
                } else {
                    // Error bodies must decode to ErrorPayload, otherwise the cast throws into the
                    // catch below.
                    val error = if (bodyStr.length > 0) {
                        ResultMapper.jsonParser.decode(ErrorResponseSerializer, bodyStr) as ErrorPayload
                    } else null
                    AppLogger.getLogger()
                    val errorResult = ErrorResult(
                        httpResponse.status().value,
                        ErrorDetails(error?.code, error?.message, error?.details),
                        null,
                    )
                    ApiResponse(null, errorResult, httpResponse.status().value, null)
                }
            } catch (th: Throwable) {
                // The body could not be read or parsed: report the raw body with the status code.
                AppLogger.getLogger()
                val status = httpResponse.status().value
                val code = httpResponse.status().value
                // If reading the body again throws, the outer catch handles it.
                val rawBody = ResponseBodies.readDecodedText(httpResponse, Charsets.b)
                return ResultWrapper.failure(wrapper, ErrorResult(status, ErrorDetails(code, rawBody, null), th))
            }
        } catch (th: Throwable) {
            AppLogger.getLogger()
            return failedResponse(th)
        }
    }
}
