/*
 * Rewrites the host of each outgoing OkHttp request to the host of the configured service URL
 * before passing it down the chain; requests carrying a SkipRewriteTag annotation go through
 * unchanged.
 */
package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostRewriteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val serverUrl = (ServiceUrlUtil.getServiceUrl().toHttpUrlOrNull()?.host).toString()
        val skipRewrite = WebServiceUtil.getRequestAnnotation(request, SkipRewriteTag::class.java)

        // Point the request at the configured service host unless it is tagged to skip that
        if (skipRewrite == null) {
            // Only the host changes; path and query are kept, and a request already on that host
            // is not rebuilt.
            if (request.url.host != serverUrl) {
                val newUrl = request.url
                    .newBuilder()
                    .host(serverUrl)
                    .build()

                request = request
                    .newBuilder()
                    .url(newUrl)
                    .build()
            }
        }

        return chain.proceed(request)
    }
}
