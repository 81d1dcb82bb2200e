/*
 * Each collect wraps the collector, this flow and a fresh ref holding AppUtils.nullState in a
 * DistinctUntilChangedCollector, then collects upstream through it.
 */
package unnamed

import kotlin.jvm.internal.Ref

class TransformingFlow2(
    @JvmField val upstream: Flow4,
    @JvmField val areEquivalent: Function2<Any?, Any?, Boolean>
) : Flow4 {
    override suspend fun collect(collector: FlowCollector4) {
        val ref = Ref.ObjectRef<Any?>()
        ref.element = AppUtils.nullState
        val distinctCollector = DistinctUntilChangedCollector(this, ref, collector)
        upstream.collect(distinctCollector)
    }
}
