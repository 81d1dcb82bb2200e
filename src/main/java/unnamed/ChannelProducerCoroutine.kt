/*
 * Runs the producer block with a ChannelProducerScope built from the held state and the calling
 * scope's coroutine context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChannelProducerCoroutine(
    private val producer: suspend ProducerScope.() -> Unit,
    private val result: MutableState<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(ChannelProducerScope(this@ChannelProducerCoroutine.result, scope.coroutineContext)) {
            producer()
        }
    }
}
