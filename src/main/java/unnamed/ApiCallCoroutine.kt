/*
 * Fetches the RTC viewer data through a Retrofit service created from the repository's master
 * client and wraps the outcome in an RtcApiResponse. An HTTP success becomes a success carrying
 * the body, status code and headers. Any other status becomes a failure whose ApiError holds the
 * code and, when present, the trimmed error body.
 */
package unnamed

import android.util.Log

private class ApiCallCoroutine(
    private val owner: RtcViewerRepository,
    private val origin: String,
    private val callKey: String,
    private val vodKey: String,
    private val pbToken: String
) {

    suspend fun run(): RtcApiResponse<RtcViewerMasterResponseJson> {

        val rtcViewerMasterClient: Retrofit = owner.apiClients.rtcViewerMasterClient.value
        val api: RtcViewerService =
            rtcViewerMasterClient.create(RtcViewerService::class.java)

        val res =
            api.fetchRtcViewer(
                origin = origin,
                callKey = callKey,
                vodKey = vodKey,
                pbToken = pbToken
            )

        return try {
            val response = res.response
            if (response.isSuccessful) {
                return RtcApiResponse.success(
                    data = res.data,
                    statusCode = response.code(),
                    headers = response.headers().toMap()
                )
            } else {
                return RtcApiResponse.failure(
                    ApiError(
                        response.code(),
                        res.errorBody?.string()?.trim()?.let {
                            ErrorInfo(
                                errorMessage = it,
                                statusCode = response.code()
                            )
                        }),
                    response.code()
                )
            }

        } catch (e: Throwable) {
            // Any throwable raised while building the result is logged and turned into a failure
            // that keeps the HTTP status code and the exception itself.
            Log.e("RTCP_Retrofit", "makeApiCall: " + e.message, e)
            return RtcApiResponse.failure(
                ApiError(
                    res.response.code(),
                    null,
                    e
                )
            )
        }
    }
}
