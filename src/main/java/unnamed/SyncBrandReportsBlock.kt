/*
 * Starts six report syncs for one portal, time window, offset and brandIds, each in its own
 * coroutine launched on the caller's scope. The six calls share the same arguments and do not
 * depend on each other. invoke returns once the launches are queued, not when the work finishes. A
 * failure in one launch propagates to the scope's Job, which in a non-supervisor scope cancels the
 * others.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncBrandReportsBlock(
    private val operatorReportsSync: OperatorReportsSync,
    private val portal: Portal,
    private val fromTime: Long,
    private val toTime: Long,
    private val timeZoneOffset: Int,
    private val brandIds: String
) {

    /**
     * Declared suspend but never suspends, so callers needing completion must wait on the scope's
     * jobs themselves.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        // No order is imposed among these launches; how they interleave depends on the scope's
        // dispatcher.
        scope.launch {
            operatorReportsSync.syncBrandOverview(
                portal,
                fromTime,
                toTime,
                timeZoneOffset,
                brandIds
            )
        }

        scope.launch {
            operatorReportsSync.fetchVisitsByDevices(
                portal,
                fromTime,
                toTime,
                timeZoneOffset,
                brandIds
            )
        }

        scope.launch {
            operatorReportsSync.fetchVisitsBySource(
                portal,
                fromTime,
                toTime,
                timeZoneOffset,
                brandIds
            )
        }

        scope.launch {
            operatorReportsSync.fetchVisitsByRegion(
                portal,
                fromTime,
                toTime,
                timeZoneOffset,
                brandIds
            )
        }

        scope.launch {
            operatorReportsSync.syncBrandChats(
                portal,
                fromTime,
                toTime,
                timeZoneOffset,
                brandIds
            )
        }

        scope.launch {
            operatorReportsSync.syncBrandCalls(
                portal,
                fromTime,
                toTime,
                timeZoneOffset,
                brandIds
            )
        }
    }
}
