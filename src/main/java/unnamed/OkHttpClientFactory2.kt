/*
 * Supplies a new OkHttpClient with default settings on every call.
 */
package unnamed

import okhttp3.OkHttpClient

object OkHttpClientFactory2 : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient()
    }
}
