/*
 * Calls the session's conference delete at the given path, with an optional timeout, and wraps the
 * outcome in an ApiResponse. A successful status decodes a non-empty body as response data and
 * keeps the headers. Other statuses decode the body as an error and drop the headers. A throw
 * while handling the response becomes a failure holding the status code and the raw body. A throw
 * from the call itself goes through failedResponse.
 */
package unnamed

import kotlin.text.Charsets

class SendMediaRequestLambda(
    private val chatId: String,
    private val repository: RtcSignalingSender,
    private val path: String,
    private val timeout: Long?,
) {
    suspend operator fun invoke(): Any {
        return try {
            val response =
                repository.rtcSession.deleteConference(
                    relativePath = path,
                    timeout = timeout,
                )

            try {
                // The body is read once and used by whichever branch runs.
                val body = p97.a(response, Charsets.b)

                if (isSuccessful(response.f())) {
                    // An empty body gives null data instead of being handed to the decoder.
                    val data = if (body.isNotEmpty()) {
                        json.b(ResponseDataSerializer, body)
                    } else {
                        null
                    }

                    // Logger access only; nothing is logged here.
                    Logging.logger

                    ApiResponse(
                        data = data,
                        error = null,
                        responseCode = response.f().a,
                        headers = response.a().toMap(),
                    )
                } else {
                    val error = if (body.isNotEmpty()) {
                        json.b(ErrorResponseSerializer, body)
                    } else {
                        null
                    }

                    Logging.logger

                    ApiResponse(
                        data = null,
                        error = ApiError(
                            response.f().a,
                            ErrorBody(
                                code = error?.code,
                                message = error?.message,
                                details = error?.details
                            ),
                            null
                        ),
                        responseCode = response.f().a,
                        headers = null
                    )
                }
            } catch (e: Throwable) {
                // Decoding errors from either branch end up here.
                Logging.logger
                // The code and the status come from the same field, so they are equal.
                val code = response.f().a
                val status = response.f().a
                // The body is read again to fill the error message.
                val body = p97.a(response, Charsets.b)
                ApiResponse.failure(
                    ApiError(
                        code,
                        ErrorBody(code = status, message = body, details = null),
                        e
                    )
                )
            }
        } catch (e: Throwable) {
            Logging.logger
            // This is also reached if the inner handler throws, for example while reading the body
            // again.
            failedResponse(e)
        }
    }
}
