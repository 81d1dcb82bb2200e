package unnamed

import kotlin.text.Charsets

class FetchAndParseLambda(private val baseUrl: String, private val repository: RtcSignalingSender, private val roomId: String, private val sessionKey: String, private val authToken: String, private val deviceToken: String) {
    suspend fun invoke(): Any? {
        val holder = ApiResponse.DEFAULT_WRAPPER
        // Any failure before a response exists, including one thrown from the inner catch, is
        // turned into a failure value by StringNormalizer.toFailure.
        return try {
            val response = repository.rtcSession.validateUser(roomId, sessionKey, authToken, deviceToken)
            try {
                val text = response.readDecodedText(Charsets.b)
                if (response.status().isSuccessStatus()) {
                    // An empty success body yields a null payload instead of a parse attempt.
                    val parsed = if (text.isNotEmpty()) {
                        ResultMapper.sharedState.parse(ClientTokenResponseSerializer, text)
                    } else {
                        null
                    }
                    MeetingClient.logger
                    ApiResponse(parsed, null, response.status().value, response.headers().toLinkedMap())
                } else {
                    val errorBody = if (text.isNotEmpty()) {
                        ResultMapper.sharedState.parse(ErrorResponseSerializer, text)
                    } else {
                        null
                    }
                    MeetingClient.logger
                    // With an empty error body, code, hint and message are all null and only the
                    // status is kept.
                    val errorData = ErrorResult(
                        status = response.status().value,
                        data = ApiError(
                            code = errorBody?.code,
                            hint = errorBody?.hint,
                            message = errorBody?.message
                        ),
                        exception = null
                    )
                    // Error responses carry no headers, unlike the success branch.
                    ApiResponse(null, errorData, response.status().value, null)
                }
            } catch (throwable: Throwable) {
                MeetingClient.logger
                // A read or parse failure after a response reuses the HTTP status as the error
                // code and the body text as the hint.
                val status = response.status().value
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
            StringNormalizer.toFailure(throwable)
        }
    }
}
