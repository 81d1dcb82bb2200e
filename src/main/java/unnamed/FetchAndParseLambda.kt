/*
 * Makes one RTC session request per call, validateUser for a room or getParticipantsDetails for a
 * user, and turns the HTTP response into an ApiResponse. Both calls follow the same path. The body
 * is read as text, then a success status decodes the success payload and keeps the headers, while
 * any other status decodes an error payload into an ErrorResult without headers. A throw while
 * reading or decoding becomes a wrapped ErrorResult with the status, raw body and throwable. A
 * throw from the request itself becomes a failure built only from the throwable.
 */
package unnamed

import kotlin.text.Charsets

class FetchAndParseLambda(private val baseUrl: String, private val repository: RtcSignalingSender, private val roomId: String, private val sessionKey: String, private val authToken: String, private val deviceToken: String) {
    suspend fun invoke(): Any? {
        // Taken before the request so the inner catch can wrap its error with it.
        val holder = ApiResponse.DEFAULT_WRAPPER
        return try {
            val response = repository.rtcSession.validateUser(roomId, sessionKey, authToken, deviceToken)
            try {
                // Read once before the status check so both branches decode the same text.
                val text = response.readDecodedText(Charsets.b)
                if (response.status().isSuccessStatus()) {
                    // An empty body on success gives an ApiResponse with a null payload rather
                    // than a decode attempt.
                    val parsed = if (text.isNotEmpty()) {
                        ResultMapper.sharedState.parse(ClientTokenResponseSerializer, text)
                    } else {
                        null
                    }
                    MeetingClient.logger
                    // Headers are turned into a linked map, so their order is kept.
                    ApiResponse(parsed, null, response.status().value, response.headers().toLinkedMap())
                } else {
                    val errorBody = if (text.isNotEmpty()) {
                        ResultMapper.sharedState.parse(ErrorResponseSerializer, text)
                    } else {
                        null
                    }
                    MeetingClient.logger
                    // With an empty error body, code, hint and message are all null and only the
                    // status remains.
                    val errorData = ErrorResult(
                        status = response.status().value,
                        data = ApiError(
                            code = errorBody?.code,
                            hint = errorBody?.hint,
                            message = errorBody?.message
                        ),
                        exception = null
                    )
                    ApiResponse(null, errorData, response.status().value, null)
                }
            } catch (throwable: Throwable) {
                MeetingClient.logger
                val status = response.status().value
                // The status code also fills code, and the body is read again as the hint. If this
                // second read throws, the outer catch handles it.
                val error = ApiError(
                    code = status,
                    hint = response.readDecodedText(Charsets.b),
                    message = null
                )
                val result = ErrorResult(status, error, throwable)
                holder.wrap(result)
            }
        } catch (throwable: Throwable) {
            MeetingClient.logger
            // No status is available here because the request itself failed.
            StringNormalizer.toFailure(throwable)
        }
    }
}

// Was FetchAndParseLambda.2.kt's FetchAndParseLambda (another declaration of the same name).
internal class ParticipantsDetailsFetchLambda(
    private val conferenceId: String,
    private val signaling: AvStatusSender,
    private val userId: String,
) {

    suspend operator fun invoke(scope: qv3): Any? {
        // Taken before the request so the inner catch can wrap its error with it.
        val wrapper: ResultWrapper = ApiResponse.wrapper
        try {
            val httpResponse = signaling.rtcSession.getParticipantsDetails(userId)
            try {
                val bodyStr = ResponseBodies.readDecodedText(httpResponse, Charsets.b)
                // Same path as validateUser above, but the error side builds ErrorDetails from
                // code, message and details.
                return if (ResultMapper.isSuccessStatus(httpResponse.status())) {
                    val parsed = if (bodyStr.length > 0) {
                        ResultMapper.jsonParser.decode(GetParticipantsDetailsResponseSerializer, bodyStr)
                    } else null
                    AppLogger.getLogger()
                    ApiResponse(parsed, null, httpResponse.status().value, AudioActionHelper.toLinkedMap(httpResponse.headers()))
                } else {
                    val error = if (bodyStr.length > 0) {
                        // The cast requires the decoded error to be an ErrorPayload.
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
                // Status and code both come from the same HTTP status value.
                val code = httpResponse.status().value
                val rawBody = ResponseBodies.readDecodedText(httpResponse, Charsets.b)
                return ResultWrapper.failure(wrapper, ErrorResult(status, ErrorDetails(code, rawBody, null), th))
            }
        } catch (th: Throwable) {
            AppLogger.getLogger()
            // Reached when the request throws, or when the inner catch's own body read throws.
            return failedResponse(th)
        }
    }
}
