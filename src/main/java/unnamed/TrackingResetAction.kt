/*
 * Suspend block that sets the FAQ-synced-portals tracking in the articles cache to RESET.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal val resetTracking: suspend CoroutineScope.() -> Unit = {
        val cache = ArticlesAndFaqsCache.getInstance()
        cache.faqsSyncedPortals.update(TrackingState.RESET)
}
