/*
 * Suspends a producer coroutine until its channel closes or it is cancelled, then runs block, and
 * awaitCloseDefault passes an empty block.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ProducerScope<*>.awaitCloseOrRun(block: () -> Unit) {
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Because it sits in finally, block also runs on cancellation.
        block()
    }
}


suspend fun ProducerScope<*>.awaitCloseDefault() = awaitCloseOrRun {}
