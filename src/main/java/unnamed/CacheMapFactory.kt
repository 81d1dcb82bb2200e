/*
 * Supplies a new, empty concurrent map of cached values on each invocation.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object CacheMapFactory : Function0<ConcurrentHashMap<String, CachedValue>> {
    override fun invoke(): ConcurrentHashMap<String, CachedValue> = ConcurrentHashMap()
}
