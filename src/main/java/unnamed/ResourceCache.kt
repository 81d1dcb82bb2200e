/*
 * Caches values per owner and identity cache key, with both stores guarded by one lock object.
 * Non-null results go into a LinkedCache constructed with 16, and null results go into pending. A
 * null outcome is therefore remembered too, and a later resolve for that key returns early without
 * calling the loader.
 */
package unnamed

internal class ResourceCache {
    private val cache: LinkedCache<FontLoaderKey, gj0> =
        LinkedCache(16)
    private val pending = ObserverSet<FontLoaderKey, gj0>()
    private val lock = PexMessageHandler(22)

    fun put(owner: Owner, identity: Identity, resolved: Any?) {
        val key = FontLoaderKey(owner, identity.cacheKey())
        synchronized(lock) {
            if (resolved == null) {
                pending.set(key, gj0(null))
            } else {
                cache.put(key, gj0(resolved))
            }
        }
    }

    fun find(owner: Owner, identity: Identity): gj0? {
        val key = FontLoaderKey(owner, identity.cacheKey())
        return synchronized(lock) { cache.get(key) ?: pending.get(key) }
    }

    suspend fun resolve(owner: Owner, identity: Identity, loader: suspend () -> Any?): Any? {
        val key = FontLoaderKey(owner, identity.cacheKey())
        synchronized(lock) {
            val existing = cache.get(key) ?: pending.get(key)
            if (existing != null) return existing.a
        }
        // The loader runs without the lock held, so concurrent callers that miss the same key can
        // each run it.
        val resolved = loader()
        synchronized(lock) {
            if (resolved == null) {
                pending.set(key, gj0(null))
            } else {
                cache.put(key, gj0(resolved))
            }
        }
        return resolved
    }
}
