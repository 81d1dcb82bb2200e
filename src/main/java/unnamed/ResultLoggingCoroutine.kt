/*
 * Sends an unmute-video call for a resource and turns the reply into an ApiResponse. A success
 * gives parsed data and headers, a failure status gives parsed error details, and any exception
 * gives an error result.
 */
package unnamed

class ResultLoggingCoroutine(
  private val url: String,
  private val service: RtcSignalingSender,
  private val resourceId: String,
  private val timeout: Long?,
) : suspend (qv3) -> Any? {
  override suspend fun invoke(scope: qv3): Any? {
    return try {
      val response = service.rtcSession.unmuteVideo(resourceId, timeout)
      try {
        val body = HttpResponseUtils.parse(response, Charsets.b)
        // On a success status the body is decoded as data, and an empty body gives null data. The
        // status code and headers go into the result.
        if (NetworkUtils.isSuccess(response.f())) {
          val data = if (body.length > 0) NetworkUtils.json.b(BodySerializers.data, body) else null
          Logging2.getLogger()
          return ApiResponse(data, null, response.f().a, HeaderUtils.toMap(response.a()))
        }
        // A failure status decodes the body as an ErrorResponse. An empty body leaves code,
        // message and details null.
        val errorResponse = if (body.length > 0) {
          NetworkUtils.json.b(ErrorResponseSerializer.INSTANCE, body) as ErrorResponse
        } else {
          null
        }
        Logging2.getLogger()
        ApiResponse(
            null,
            ApiError(
                response.f().a,
                ErrorDetails(errorResponse?.code, errorResponse?.message, errorResponse?.details),
                null
            ),
            response.f().a,
            null
        )
      } catch (e: Throwable) {
        // If reading or decoding throws, the error uses the status code as its code and the body
        // text as its message, and it carries the exception.
        Logging2.getLogger()
        ApiResponse.of(
            ApiError(
                response.f().a,
                ErrorDetails(response.f().a, HttpResponseUtils.parse(response, Charsets.b), null),
                e
            )
        )
      }
    } catch (e: Throwable) {
      // A throw from the unmute call itself, before there is a response, maps through
      // ApiErrors.fromThrowable.
      Logging2.getLogger()
      ApiErrors.fromThrowable(e)
    }
  }
}
