/*
 * Times each OkHttp call through the rest of the chain and returns the response unchanged. Only
 * when debug logs are enabled does it collect the request body text, a peeked copy of the response
 * body and both header sets. It then launches a RequestLogLambda with them on the background
 * dispatcher in the application scope. Errors while collecting are caught and dropped, so they
 * cannot change the returned response.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response

class LoggingInterceptor(
) : Interceptor {

    companion object {

        fun bodyToString(request: RequestBody): String {
            // Duplex, one-shot and multipart bodies, and any body over 256 KiB (262,144 bytes),
            // are not written out here, because a one-shot body cannot be written a second time.
            return if (request.isDuplex() || request.isOneShot() || request is MultipartBody || request.contentLength() > 256 * 1024) {
                "<body omitted>"
            } else {
                val c = request.contentType()
                if (c == null || c.type == "text" || c.subtype == "json" || c.subtype == "xml" || c.subtype == "x-www-form-urlencoded") {
                    val de = Buffer2()
                    request.writeTo(de)
                    de.readString()
                } else {
                    "<body omitted>"
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val nanoTime = System.nanoTime()
        val proceed = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime)
        try {
            val debugLogsEnabled = DebugFlags.isDebugLogsEnabled()
            if (debugLogsEnabled) {
                // peekBody reads a copy, so the response body the caller receives stays unread.
                val peekBody = proceed.peekBody(Long.MAX_VALUE).string()
                val bodyToString: String? = try {
                    request.body?.let { bodyToString(it) }
                } catch (th2: Throwable) {
                    null
                }
                val headers = request.headers
                val requestHeaders = LinkedHashMap<String, String>()
                for (i in 0 until headers.size) {
                    // If a header name repeats, only its last value stays in the map.
                    requestHeaders[headers.name(i)] = headers.value(i)
                }
                val headers2 = proceed.headers
                val responseHeaders = LinkedHashMap<String, String>()
                for (i2 in 0 until headers2.size) {
                    responseHeaders[headers2.name(i2)] = headers2.value(i2)
                }
                if (debugLogsEnabled) {
                    // the last argument marks the start option as defaulted
                    ScopeLaunchers.launchDefault(
                        SalesIQApplication.applicationScope,
                        AppDispatchers.background,
                        null,
                        RequestLogLambda(request, proceed, tookMs, requestHeaders, responseHeaders, bodyToString, peekBody, null),
                        2
                    )
                }
            }
        } catch (th3: Throwable) {
        }
        return proceed
    }
}
