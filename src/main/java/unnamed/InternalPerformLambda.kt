/*
 * Runs a connection block either directly on the raw connection or inside a transaction. A write
 * transaction that is not nested waits for the invalidation tracker to refresh before running and
 * schedules another refresh afterwards, so the tracker picks up the new changes.
 */
package unnamed

public final class InternalPerformLambda<R>(
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val roomDatabase: RoomDatabase2,
    private val block: (SQLiteConnection2) -> R,
) : suspend (TransactionRunner) -> R {

    override suspend fun invoke(accessor: TransactionRunner): R {
        if (!inTransaction) {
            val connection = (accessor as StateHolder).rawConnection()
            return block(connection)
        }

        // Reads begin DEFERRED; writes begin IMMEDIATE, taking SQLite's write lock at the start.
        val transactionMode = if (isReadOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
        val lambda = WithConnectionLambda(block)

        if (!isReadOnly) {
            // Only the outermost write waits; nested calls skip it.
            if (!accessor.inTransaction()) {
                roomDatabase.invalidationTracker.awaitRefresh()
            }
        }

        val result = accessor.withTransaction(transactionMode, lambda)

        if (!isReadOnly) {
            if (!accessor.inTransaction()) {
                val tracker = roomDatabase.invalidationTracker
                tracker.tracker.scheduleRefresh(tracker.refreshRunnable, tracker.resyncRunnable)
            }
        }

        return result
    }

    class WithConnectionLambda<R>(private val block: (SQLiteConnection2) -> R)
        : suspend (Marker4) -> R {
        override suspend fun invoke(marker: Marker4): R {
            val connection = (marker as StateHolder).rawConnection()
            return block(connection)
        }
    }
}
