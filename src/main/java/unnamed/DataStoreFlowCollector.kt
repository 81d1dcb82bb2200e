/*
 * Wraps a downstream collector and turns each DataStore State emitted upstream into either a plain
 * value or a thrown exception, so the delegate only ever receives data values.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreFlowCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Unwraps a DataStore state: forwards the value of a data state and rethrows a read failure.
     */
    override suspend fun emit(value: Any?) {
        // The unchecked cast makes any emitted value that is not a State fail with
        // ClassCastException before any branch runs.
        when (val state = value as State<*>) {
            is ReadException<*> -> {
                throw state.readException
            }
            is Data<*> -> {
                delegate.emit(state.value)
            }
            is Final<*>, is UnInitialized -> {
                // Final and UnInitialized states end collection with an IllegalStateException and
                // are never forwarded.
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
