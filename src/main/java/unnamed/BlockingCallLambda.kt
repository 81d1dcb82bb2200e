/*
 * Wraps a blocking block as a suspend lambda that runs it on the calling thread, with an
 * InterruptibleState registered on the context's job as a cancelling handler. An
 * InterruptedException escaping this is rethrown as a CancellationException that keeps it as the
 * cause.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal fun <T> blockingCall(block: () -> T): suspend CoroutineScope.() -> T = {
    runInterruptibly(coroutineContext, block)
}

// Registers a cancellation handler on the job of the given context, then runs the block on the current thread.
private fun <T> runInterruptibly(context: CoroutineContext, block: () -> T): T {
    try {
        val threadState = InterruptibleState()
        threadState.cancelHandle = CoroutineUtils.invokeOnCancelling(CoroutineUtils.job(context), threadState)
        val stateUpdater = InterruptibleState.STATE
        while (true) {
            val state = stateUpdater.get(threadState)
            // A nonzero state other than 2 or 3 is handed to InterruptibleState.invalidState;
            // states 2 and 3 go on to the block.
            if (state != 0) {
                if (state != 2 && state != 3) {
                    InterruptibleState.invalidState(state)
                }
            } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                continue
            }
            try {
                return block()
            } finally {
                // Runs whether the block returns or throws.
                threadState.clearInterrupt()
            }
        }
    } catch (e: InterruptedException) {
        throw CancellationException(
            "Blocking call was interrupted due to parent cancellation"
        ).initCause(
            e
        )
    }
}
