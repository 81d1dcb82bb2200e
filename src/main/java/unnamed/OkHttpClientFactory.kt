/*
 * Singleton factory that builds a new default OkHttpClient on every call.
 */
package unnamed

import okhttp3.OkHttpClient

object OkHttpClientFactory : Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient = OkHttpClient()
}
