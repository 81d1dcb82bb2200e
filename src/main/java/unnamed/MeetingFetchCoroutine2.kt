/*
 * Sends an offer through the client's RTC session and turns the HTTP reply into an ApiResponse. A
 * success status gives the body decoded as JSON, with the status code and headers. Any other
 * status gives an ApiError built from the decoded error body, with no headers. If the body can't
 * be read or decoded, the result carries the raw body and the cause; a failed request goes through
 * toFailureResponse.
 */
package unnamed

import kotlin.text.Charsets

public suspend fun fetchMeetingResult(
  meetingCode: String,
  apiClient: RtcSignalingSender,
  fId: String,
  body: Draft,
  fValue: String,
  accept: String,
  multivalue: Boolean,
  enabled: Boolean,
  parentVId: Long?,
): Any? {
  try {
    val response = apiClient.rtcSession.sendOffer(fId, body, fValue, accept, multivalue, enabled, parentVId)
    try {
      val bodyString = PacketEncoder.readBody(response, Charsets.UTF_8)
      if (response.status().isSuccess()) {
        // An empty body decodes to no result rather than failing, so a 204 reply gives a null
        // result with the headers still attached.
        val result = if (bodyString.length > 0) HttpResponseUtils.json.decode(JsonValue.serializer, bodyString) else null
        Logging2.logger
        val responseCode = response.status().code
        val headersMap = Utf8Processor.toLinkedMap(response.headers())
        return ApiResponse(result, null, responseCode, headersMap)
      }
      val result = if (bodyString.length > 0) HttpResponseUtils.json.decode(ErrorResponseSerializer, bodyString) else null
      Logging2.logger
      val error = ErrorResult(response.status().code, ApiError(result?.code, result?.error, result?.message), null)
      return ApiResponse(null, error, response.status().code, null)
    } catch (e: Throwable) {
      // The body could not be read or parsed: report the raw body with the cause.
      Logging2.logger
      val responseCode = response.status().code
      val errorCode = response.status().code
      val errBody = PacketEncoder.readBody(response, Charsets.UTF_8)
      return ApiResponse.failure(ErrorResult(responseCode, ApiError(errorCode, errBody, null), e))
    }
  } catch (e: Throwable) {
    Logging2.logger
    return e.toFailureResponse()
  }
}
