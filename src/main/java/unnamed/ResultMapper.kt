/*
 * Groups small response helpers: a mapper that builds a list from TextMotion fields, a shared
 * state created once when this file's top-level values initialise, a conversion from ApiResponse
 * to ApiResult, and a success test for HTTP statuses.
 */
package unnamed

object ResultMapper : (Encoder, TextMotion) -> Any {
    override fun invoke(deserializer: Encoder, responseHeaders: TextMotion): Any {
        val value = ResponseBody2(responseHeaders.linearity)
        val saver = SaverDefaults.saver
        return ListFactory.createList(value, responseHeaders.subpixelPositioning)
    }
}

// From ResultMapper.2.kt (another declaration of the same name; the two do not clash).
val sharedState: SharedState
    get() = _sharedState

private val _sharedState = ComposeModifierHelper.create(DefaultState.value)

/**
 * The elvis applies to the whole if expression, so a failed response with no error yields a
 * generic "error occurred" result instead of null.
 */
fun ApiResponse.toResultOrError(): ApiResult {
    return if (this.isSuccess()) {
        ApiResult.factory.success(this.body)
    } else {
        val error = this.error

        if (error != null) {
            val factory = ApiResult.factory
            val code = error.code
            val apiError = error.apiError
            val message = apiError?.message
            val errorCode = apiError?.code
            val errorType = apiError?.error
            val cause = error.cause
            // Fields absent from apiError are passed as null, while code and cause come from error
            // directly.
            factory.failure(ApiError(code, errorType, message, errorCode, cause))

        } else null

    } ?: ErrorResults.fromMessage("error occurred", ApiResult.factory)

}

val HttpStatus.isSuccessStatus: Boolean
    get() {
        return when (this) {
            // Only these eight statuses count as success; every other value gives false.
            HttpStatus.OK, HttpStatus.Created, HttpStatus.Accepted, HttpStatus.NonAuthoritativeInformation, HttpStatus.NoContent, HttpStatus.ResetContent, HttpStatus.PartialContent, HttpStatus.MultiStatus -> true
            else -> false
        }
    }
