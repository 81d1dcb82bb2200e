/*
 * Each call reads the cached entry's Content-Type header and parses it into an OkHttp media type,
 * giving null when the header is missing or unparseable.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ContentTypeLambda(
    private val cacheEntry: CacheEntry,
) : () -> MediaType? {

    override fun invoke(): MediaType? =
        cacheEntry.headers["Content-Type"]?.toMediaTypeOrNull()
}
