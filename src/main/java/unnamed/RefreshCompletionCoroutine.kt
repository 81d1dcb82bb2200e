/*
 * Refreshes the tables, then calls onRefreshCompleted; the finally block runs the callback even
 * when refreshTables throws.
 */
package unnamed

internal class RefreshCompletionCoroutine(
    private val multiTableInvalidator: MultiTableInvalidator,
    private val onRefreshCompleted: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            multiTableInvalidator.refreshTables()
        } finally {
            onRefreshCompleted()
        }
    }
}
