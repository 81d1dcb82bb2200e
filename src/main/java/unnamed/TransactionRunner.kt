/*
 * Runs a suspend block either directly or inside a Room transaction. Read-only work uses a
 * DEFERRED transaction and writes use IMMEDIATE. For writes, it waits for a pending invalidation
 * refresh before an outermost transaction starts. After that transaction ends, it asks the
 * invalidation tracker to refresh asynchronously so changed tables are picked up.
 */
package unnamed

import androidx.room.RoomDatabase
class TransactionRunner(
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val database: RoomDatabase,
    private val block: suspend () -> Any?
) : suspend (TransactionScope) -> Any? {
    override suspend fun invoke(scope: TransactionScope): Any? {
        val localScope = scope

        // Without inTransaction the scope is ignored and the block runs as is.
        if (!inTransaction) {
            val result = block.invoke()

            return result
        } else {
            val transactionMode =
                if (isReadOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
            val shouldStartTransaction = !isReadOnly

            if (shouldStartTransaction) {
                // The wait happens only when no enclosing transaction is open; a nested write
                // skips it.
                if (!localScope.inTransaction()) {
                    database.invalidationTracker.awaitRefresh()
                }
            }

            val transactionBody = TransactionBlockRunner(block = block)

            val finalResult = localScope.withTransaction(
                transactionMode = transactionMode,
                block = transactionBody,
            )

            if (isReadOnly) {
                return finalResult
            } else {
                // Only the outermost write schedules the refresh; inside a nested transaction the
                // enclosing one reaches this point later.
                val stillInTransaction = localScope.inTransaction()
                if (!stillInTransaction) {
                    val invalidationTracker = database.invalidationTracker
                    invalidationTracker.implementation.refreshInvalidationAsync(
                        invalidationTracker.onRefreshScheduled,
                        invalidationTracker.onRefreshCompleted
                    )
                }
                return finalResult
            }
        }
    }

    class TransactionBlockRunner(
        private val block: suspend () -> Any?
    ) : suspend (TransactionBlockScope) -> Any? {
        override suspend fun invoke(blockScope: TransactionBlockScope): Any? {
            return block.invoke()
        }
    }
}
