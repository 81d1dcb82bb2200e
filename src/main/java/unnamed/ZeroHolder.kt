/*
 * Exposes CacheRequest.Empty through a getter that is read on each access.
 */
package unnamed

object ZeroHolder {
    val zero: CacheRequest
        get() {
            return CacheRequest.Empty
        }
}
