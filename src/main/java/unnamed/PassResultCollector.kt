package unnamed

import kotlin.jvm.internal.Ref

private class PassResultCollector(
    private val pass: PointerEventPass,
    private val result: Ref.ObjectRef<PollResult>,
) {
    suspend fun CollectionScope.collect() {
        // Each round checks the given pass, then the Final pass. The loop ends only once
        // result.element is set.
        var event = awaitWithPriority(pass)

        while (true) {
            // Every pointer is released: report the first one.
            if (event.changes.isNotEmpty() && event.changes.all { it.isReleased() }) {
                result.element = FoundResult(event.changes[0])
                return
            }

            if (event.isEmptyEvent()) {
                result.element = EmptyResult
                return
            }

            // A pointer that is consumed or out of bounds ends the wait.
            if (event.changes.any { it.isConsumed || it.isOutOfBounds(size, touchPadding) }) {
                result.element = PendingResult
                return
            }

            // Consumption on the final pass also ends the wait.
            val finalPassEvent = awaitWithPriority(PointerEventPass.Final)
            if (finalPassEvent.changes.any { it.isConsumed }) {
                result.element = PendingResult
                return
            }

            // Wait for the next event on the original pass, then recheck from the start.
            event = awaitWithPriority(pass)
        }
    }
}
