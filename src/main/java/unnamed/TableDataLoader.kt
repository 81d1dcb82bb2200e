/*
 * Suspending collect body that registers tableIds with invalidator.h, then suspends inside
 * invalidator.i.a, and unregisters the ids when it leaves.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class TableDataLoader(
    private val invalidator: luf,
    private val tableIds: IntArray,
    private val emitInitialState: Boolean,
    private val resolvedTableNames: Array<String>
) {
    suspend fun v46<Any?>.load() {
        // Only when h.a returns true for these ids does f run, inside a context derived from
        // invalidator.a.
        if (invalidator.h.a(tableIds)) {
            val context: CoroutineContext = g74.M(
                invalidator.a,
                false
            )
            kmi.Z(context) {
                invalidator.f()
            }
        }

        try {
            val ref = Ref.ObjectRef<Any?>()
            // Collects invalidations until cancelled.
            invalidator.i.a(cuf(ref, emitInitialState, this, resolvedTableNames, tableIds))
        } finally {
            // Runs on cancellation or failure as well, pairing h.b with the earlier h.a call.
            invalidator.h.b(tableIds)
        }
    }
}
