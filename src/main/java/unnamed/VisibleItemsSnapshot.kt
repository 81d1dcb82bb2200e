/*
 * Queues prefetch requests for the first visible item and the one after it. It first reads the
 * current thread's snapshot and that snapshot's read observer, then hands them back to the
 * snapshot manager. It requires the prefetch policy to be a DefaultPrefetchPolicy. Each request
 * carries the prefetcher, the index, a not-placeable constraint and the state's measure policy,
 * and is added to the scope's request list.
 */
package unnamed

public final class VisibleItemsSnapshot : (SnapshotScope) -> Unit {
    private final val `$firstVisibleItemIndex`: Int
    private final val `$this_VisibleItemsSnapshot`: ListScrollState
    
    public constructor(`$this_VisibleItemsSnapshot`: ListScrollState, `$firstVisibleItemIndex`: Int) {
        this.`$this_VisibleItemsSnapshot` = `$this_VisibleItemsSnapshot`
        this.`$firstVisibleItemIndex` = `$firstVisibleItemIndex`
    }
    
    public final override fun invoke(scope: SnapshotScope): Unit {
        val policy: PrefetchPolicy = this.`$this_VisibleItemsSnapshot`.prefetchPolicy
        val scrollPosition: Int = this.`$firstVisibleItemIndex`
        val snapshotManager: SnapshotManager = Snapshot.manager
        val currentThreadSnapshot: Snapshot? = snapshotManager.getCurrentThreadSnapshot()
        // There is no read observer when no snapshot is current on this thread.
        val function1: ((Any?) -> Unit)? = if ((currentThreadSnapshot) != null) currentThreadSnapshot.readObserver else null
        snapshotManager.restoreNonObservable(currentThreadSnapshot, snapshotManager.makeCurrentNonObservable(currentThreadSnapshot), function1)
        // Any other policy type throws ClassCastException here, before any request is queued.
        policy as DefaultPrefetchPolicy
        // Schedules the item at the first visible index and the one after it.
        for (offset: Int in 0 until 2) {
            val index: Int = scrollPosition + offset
            val prefetchScope: PrefetchScopeImpl = scope as PrefetchScopeImpl
            val notPlaceable: Long = PlacementDefaults.notPlaceable
            val state: PrefetchState = prefetchScope.state
            val prefetcher: ItemPrefetcher? = state.prefetcher
            // With no prefetcher, that index is skipped. For example, first visible index 4 queues
            // requests for 4 and 5 only when a prefetcher exists.
            if (prefetcher != null) {
                prefetchScope.requests.add(ItemPlacement(prefetcher, index, notPlaceable, state.measurePolicy))
            }
        }
    }
}
