/*
 * Rewrites each request with JSON Content-Type and Accept headers, identity Accept-Encoding and
 * the configured User-Agent before passing it down the chain. An empty user agent throws
 * ContextualException, and the request is never sent.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor3(private val config: ApiClientConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val config = this.config

        val request = chain.request()

        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8")
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("Accept-Encoding", "identity")

        if (config.userAgent.isEmpty()) {
            throw ContextualException("User agent must not be empty")
        } else {
            // header replaces any User-Agent the request already had, whereas the addHeader calls
            // above add to existing values.
            requestBuilder.header("User-Agent", config.userAgent)
        }

        return chain.proceed(requestBuilder.build())
    }
}
