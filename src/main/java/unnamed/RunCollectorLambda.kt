/*
 * Coroutine body that starts the registry tracker's collector; the scope is unused.
 */
package unnamed

class RunCollectorLambda(private val registry: TableObserverRegistry) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        registry.tracker.runCollector()
    }
}
