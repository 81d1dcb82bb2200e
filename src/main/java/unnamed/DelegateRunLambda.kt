/*
 * Suspending callable that runs the table observer registry's refresh each time it is invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class DelegateRunLambda(private val registry: TableObserverRegistry) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        registry.refresh()
    }
}
