package unnamed

/**
 * Refreshes the memory cache from storage. Both branches produce the data that the cache is
 * updated with.
 */
class PageLoader(
    @JvmField val cache: VersionedStore,
    items: List<*>
) : SingleRunTask() {

    @JvmField
    var items: List<*>? = CollectionUtils.toList(items)

    override suspend fun execute() {
        val currentItems = items
        val w: CachedData
        // Pending items must run under the coordinator lock; otherwise the data is read directly.
        if (currentItems != null && !currentItems.isEmpty()) {
            val vr = cache.coordinator()
            val u = ChainedActionsLambda(cache, this, null)
            w = (vr as LocalStoreCoordinator).lock(u) as CachedData
        } else {
            w = cache.readData(false)
        }
        cache.memoryCache.update(w)
    }
}
