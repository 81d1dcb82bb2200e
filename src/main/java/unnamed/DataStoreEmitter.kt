/*
 * Turns the owner's store state into a stream of plain values. It first reads the current state in
 * the owner's scope and emits its value, throws, or ends on a closed store. It then forwards newer
 * values from the holder flow until the store closes, refreshing when collection starts and
 * calling handleError on completion.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal class DataStoreEmitter(
    private val owner: CallStateHolder2
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val currentState = withContext(owner.scope.coroutineContext) {
            owner.readState(false)
        }
        when (currentState) {
            is DataStoreValueState -> collector.emit(currentState.value)
            is UnsetValue -> throw IllegalStateException(unsetBugMessage)
            is DataStoreFailureState -> throw currentState.cause
            is DataStoreClosedState -> return
        }

        // Reaching here means currentState was a DataStoreValueState, since every other branch
        // throws or returns, so its version can be compared below.
        collector.emitAll(
            owner.holder.flow
                .onStart { owner.refresh() }
                .takeWhile { it !is DataStoreClosedState }
                // 跳过版本不新于起始状态的数据
                .dropWhile { it is DataStoreValueState && it.version <= currentState.version }
                .map { (it as DataStoreValueState).value }
                .onCompletion { owner.handleError() }
        )
    }

    internal companion object {
        const val unsetBugMessage = "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
    }
}
