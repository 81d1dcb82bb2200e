/*
 * Suspending callback that passes a fixed amount to the owner's nested scroll dispatcher; the
 * scope is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ConsumeSuspendLambda(private val owner: AndroidViewHolder, private val toBeConsumed: Long) {

    suspend fun invoke(scope: CoroutineScope) {
        owner.nestedScrollDispatcher.consume(toBeConsumed)
    }
}
