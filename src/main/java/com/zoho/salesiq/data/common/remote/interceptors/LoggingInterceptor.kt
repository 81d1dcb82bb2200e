/*
 * Times each call. When remote debug logging is on, it reads the full response body and rebuilds
 * the response around a copy of it. It then logs the request, timing and body as JSON on an IO
 * coroutine in the application scope. With logging off, the original response is returned
 * untouched.
 */
package com.zoho.salesiq.data.common.remote.interceptors

import com.google.gson.Gson
import com.zoho.salesiq.RemoteConfig
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.LoggerUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class LoggingInterceptor(private val gson: Gson): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The timer wraps proceed, so it covers the rest of the chain plus the network round trip.
        val startNanos = System.nanoTime()
        var response = chain.proceed(request)

        val timeMsResponse = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos)
        try {
            if (RemoteConfig.enableDebugLogs) {
                val responseBody = response.body!!
                val bodyText = responseBody.string()
                val mediaType = responseBody.contentType()

                // string() consumes the body, so downstream readers need a new body built from the
                // same text and media type.
                response = response.newBuilder().body(bodyText.toResponseBody(mediaType)).build()

                val scope = SalesIQApplication.applicationScope

                scope.launch(Dispatchers.IO) {
                    val log = JSONObject()
                    log.put("request_uri", request.url.toString())
                    log.put("request_method", request.method)
                    log.put("request_sent", response.sentRequestAtMillis)
                    log.put("response_received", response.receivedResponseAtMillis)
                    log.put("request_duration_manual", timeMsResponse)
                    log.put("response_code", response.code)
                    log.put("response_body", bodyText)

                    LoggerUtil.logApiData(log.toString())
                }
            }
        } catch (e: IOException) {
            // I/O failures still reach the caller; any other error while preparing the log is
            // dropped and the response is returned.
            throw e
        } catch (e: Throwable) {}
        return response
    }
}
