/*
 * Adapts a block that needs a PooledConnection into a task-scope suspend function; it ignores the
 * scope and always passes the captured confined connection.
 */
package unnamed

class ConfinedBlockCoroutine(private val block: suspend (PooledConnection) -> Any?, private val confinedConnection: ConfinedConnection) : suspend (TaskScope) -> Any? {
    override suspend fun invoke(coroutineScope: TaskScope): Any? = block(confinedConnection)
}
