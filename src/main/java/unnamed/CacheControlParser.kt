/*
 * Parses the entry's cachedVaryHeaders into an OkHttp CacheControl each time it is invoked.
 */
package unnamed

import okhttp3.CacheControl

class CacheControlParser(private val cacheEntry: CacheEntry) : Function0<CacheControl> {
    override fun invoke(): CacheControl = CacheControl.parse(cacheEntry.cachedVaryHeaders)
}
