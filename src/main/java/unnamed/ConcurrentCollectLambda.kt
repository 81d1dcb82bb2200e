/*
 * Drains items from the holder's channel into its collector, one per pass, until decrementing the
 * shared counter reaches zero; the holder's scope is checked for cancellation before each receive.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class ConcurrentCollectLambda(private val holder: CollectorHolder) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val counter = holder.counter.value as AtomicInteger
        // A counter already zero or negative throws IllegalStateException.
        check(counter.get() > 0)

        do {
            holder.scope.coroutineContext.ensureActive()
            val function = holder.collector
            function.invoke(holder.channel.receive())
        } while (counter.decrementAndGet() != 0)
    }
}
