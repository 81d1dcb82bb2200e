/*
 * Acts as an item builder callback that queues requests for two consecutive items, starting at a
 * fixed index, onto an ItemBuilderScopeImpl's request list.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

class ItemSnapshotWriter(
    private val dragState: DragState,
    private val firstVisibleItemIndex: Int
) : (ItemBuilderScope) -> Unit {
    override fun invoke(scope: ItemBuilderScope) {
        val startIndex = Snapshot.withoutReadObservation { firstVisibleItemIndex }
        // Queues a request for the first two items from the start index
        repeat(2) { relativeIndex ->
            val index = startIndex + relativeIndex
            // The cast throws ClassCastException for any other scope type.
            val collector = scope as ItemBuilderScopeImpl
            val constraints = ItemRequestDefaults.constraints
            val state = collector.state
            val handleProvider = state.handleProvider
            // Without a handle provider, that index gets no request.
            if (handleProvider != null) {
                collector.requests.add(ItemRequest(handleProvider, index, constraints, state.metrics))
            }
        }
    }
}
