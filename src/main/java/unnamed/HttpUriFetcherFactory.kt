/*
 * Gives a SuspendableHandler for http or https Uri data, passing the lazy sources and cache flag
 * on; other schemes yield null.
 */
package unnamed

import android.net.Uri

class HttpUriFetcherFactory(
    val startSource: Lazy<*>,
    val endSource: Lazy<*>,
    val useCache: Boolean,
) : FetcherFactory {
    override fun create(data: Any, options: ImageOptions): ImageFetcher? {
        val uri = data as Uri
        return if (uri.scheme == "http" || uri.scheme == "https") {
            SuspendableHandler(uri.toString(), options, startSource, endSource, useCache)
        } else null
    }
}
