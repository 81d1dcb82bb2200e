/*
 * Collector that forwards a value downstream only when it differs from the last forwarded one,
 * keeping that value in a shared ObjectRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class DistinctUntilChangedCollector(
    @JvmField public val flow: TransformingFlow2,
    @JvmField public val previousValue: Ref.ObjectRef<Any?>,
    @JvmField public val downstream: FlowCollector3,
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        val oldValue = previousValue.element

        // Forwards when the stored element is AppUtils.nullState or areEquivalent returns false;
        // e.g. stored 3 and incoming 3 judged equivalent is dropped.
        if (oldValue === AppUtils.nullState || !(flow.areEquivalent.invoke(previousValue.element, value) as Boolean)) {
            previousValue.element = value
            downstream.emit(value)
        }
    }
}
