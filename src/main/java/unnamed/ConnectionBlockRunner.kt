/*
 * Adapts a block that takes a connection into a suspend task that takes a scope.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection

class ConnectionBlockRunner(
    private val block: suspend (DbConnection) -> Any?,
    private val connectionWrapper: Database,
) : suspend (TaskScope) -> Any? {
    /**
     * The scope is ignored. The block always receives the stored wrapper, and its result is
     * returned unchanged.
     */
    override suspend fun invoke(scope: TaskScope): Any? = block.invoke(connectionWrapper)
}
