/*
 * Feeds a produce-state scope by collecting source into a StateCollector wrapped around that
 * scope, switching to the given coroutine context first when it is not empty.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private class CollectStateProducer<T : Any?>(
    private val context: CoroutineContext,
    private val source: Source3<T>
) : suspend ProduceStateScope<T?>.() -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<T?>) {
        // An empty context skips withContext, so collection runs directly in the caller's
        // coroutine.
        if (context == EmptyCoroutineContext) {
            source.collect(StateCollector(scope))
        } else withContext(context) {
            source.collect(StateCollector(scope))
        }
    }
}
