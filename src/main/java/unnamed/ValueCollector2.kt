package unnamed

import kotlin.jvm.internal.Ref

// Stores the emitted value and stops the flow.
class ValueCollector<T>(
    @JvmField val valueRef: Ref.ObjectRef<T>,
) : FlowSink<T> {

    override suspend fun emit(value: T) {
        valueRef.element = value
        // Throwing right after storing keeps only the first emitted value.
        throw FlowAbortedException(this)
    }
}
