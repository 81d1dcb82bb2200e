/*
 * A coroutine body that passes the captured URL, method, status code, duration, headers and bodies
 * to AppLogger.logApiCall in that order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response

class RequestLogLambda(
    private val request: Request,
    private val response: Response,
    private val duration: Long,
    private val requestHeaders: Map<String, String>,
    private val responseHeaders: Map<String, String>,
    private val requestBodyString: String,
    private val responseString: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppLogger.logApiCall(
            request.url.toString(),
            request.method,
            response.code,
            duration,
            requestHeaders,
            responseHeaders,
            requestBodyString,
            responseString
        )
    }
}
