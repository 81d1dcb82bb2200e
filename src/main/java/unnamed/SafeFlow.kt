/*
 * Wraps the collector in a CheckedCollector bound to the caller's coroutine context, runs
 * BlockGuardedFlow's block with it, and in finally releases the wrapper even when the block fails.
 */
package unnamed

import kotlin.coroutines.coroutineContext

abstract class GuardedFlow : FlowCollector2 {
    final override suspend fun collect(collector: FlowCollector3) {
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            ((this as BlockGuardedFlow).block as suspend (CheckedCollector) -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
