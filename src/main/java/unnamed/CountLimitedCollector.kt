package unnamed

import kotlin.jvm.internal.Ref

// Drops values while the counter is below 1, then forwards to the delegate.
public class CountLimitedCollector(@JvmField public val count: Ref.IntRef, @JvmField public val delegate: FlowCollector3) : FlowCollector3 {
    /**
     * Each dropped value raises count by one, so starting from 0 exactly one value is skipped.
     */
    public override suspend fun emit(value: Any?) {
        if (count.element < 1) {
            val intRef = count
            val num = intRef.element;
            intRef.element = num +1
            return
        }
        else {
            delegate.emit(value,)
        }
    }
}
