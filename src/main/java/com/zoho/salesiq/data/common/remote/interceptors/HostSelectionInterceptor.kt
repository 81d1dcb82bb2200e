/*
 * Points every outgoing request at the host of the base URL from SSOConstants, read again on each
 * call. Path, query and scheme stay as they were.
 */
package com.zoho.salesiq.data.common.remote.interceptors

import com.zoho.salesiq.constants.SSOConstants
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostSelectionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val baseUrl = SSOConstants.getBaseUrl()
        val newHost = baseUrl.toHttpUrlOrNull()?.host.toString()

        // Requests already on that host pass through unchanged.
        if (request.url.host != newHost) {
            val newUrl = request.url.newBuilder().host(newHost).build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }
}
