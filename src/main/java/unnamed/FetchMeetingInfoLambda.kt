/*
 * Requests IP details for a session key and client key through the status sender's RTC session and
 * turns the HTTP response into an ApiResponse. The body is read as text, then parsed by status: a
 * success body goes through UnitValueAdapter, any other body becomes an ErrorBody. A failure while
 * reading or parsing goes to an inner handler that keeps the status code and the raw body text. A
 * failure of the request itself is converted by StringNormalizer.
 */
package unnamed

import kotlin.text.Charsets

class FetchMeetingInfoLambda(
    private val tag: String,
    private val statusSender: AvStatusSender,
    private val sessionKey: String,
    private val clientKey: String
) {
    suspend operator fun invoke(): ApiResult3 {
        try {
            val response = this.statusSender.rtcSession.getIpDetails(this.sessionKey, this.clientKey)
            try {
                // The body is read before the status check, so both branches use the same string
                // for the empty-body test and for parsing.
                val bodyString = TextPacketReader.readDecodedText(response, Charsets.b)

                if (HttpResponseUtils.isSuccessStatus(response.status)) {
                    // An empty body gives null data, and no parse is attempted.
                    val data = if (bodyString.length > 0) {
                        HttpResponseUtils.jsonParser.fromJson(UnitValueAdapter, bodyString)
                    } else null

                    Logging2.logger
                    return ApiResponse(
                        data = data,
                        error = null,
                        code = response.status.code,
                        headers = Utf8Processor.toLinkedMap(response.headers)
                    )
                } else {
                    // For example, a 404 with an empty body leaves errorBody null, so the envelope
                    // carries code 404 and an ApiError whose code, message and detail are all
                    // null.
                    val errorBody = if (bodyString.length > 0) {
                        HttpResponseUtils.jsonParser.fromJson(ErrorResponseSerializer, bodyString) as ErrorBody
                    } else null

                    Logging2.logger
                    return ApiResponse(
                        data = null,
                        error = ErrorEnvelope(
                            code = response.status.code,
                            error = ApiError(
                                code = errorBody?.code,
                                message = errorBody?.message,
                                detail = errorBody?.detail
                            ),
                            details = null
                        ),
                        code = response.status.code,
                        headers = null
                    )
                }
            } catch (parseError: Throwable) {
                // Reports the raw body text together with the failure
                Logging2.logger
                val statusCode = response.status.code
                val bodyCode = response.status.code
                val bodyText = TextPacketReader.readDecodedText(response, Charsets.b)
                // Any throw from parsing ends up here, including a failed cast to ErrorBody. The
                // parse error goes into details and the body text into the message.
                return ApiResponse.fromError(
                    ErrorEnvelope(
                        code = statusCode,
                        error = ApiError(
                            code = bodyCode,
                            message = bodyText,
                            detail = null
                        ),
                        details = parseError
                    )
                )
            }
        } catch (e: Throwable) {
            Logging2.logger
            return StringNormalizer.fromThrowable(e)
        }
    }
}
