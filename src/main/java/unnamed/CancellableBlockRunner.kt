/*
 * Runs a suspending block on a receiver in a loop while the captured coroutine context stays
 * active, and awaits a Final pass after each run.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class CancellableBlockRunner(
    private val currentContext: CoroutineContext,
    val block: suspend ScopeReceiver.() -> Unit,
) {
    suspend operator fun invoke(receiver: ScopeReceiver) {
        while (true) {

            // This check runs at the top of every iteration, so the loop returns normally once the
            // context has been cancelled.
            if (!ContextUtils.isActive(this.currentContext)) return

            try {
                receiver.block()
                receiver.awaitPass(CoroutineStartMode2.Final)
            } catch (e: CancellationException) {
                // Cancelled from outside: propagate instead of starting over
                if (!ContextUtils.isActive(this.currentContext)) {
                    throw e
                }
                // When the context is still active, the cancellation came from the block alone, so
                // it is swallowed and the loop starts again after this pass.
                receiver.awaitPass(CoroutineStartMode2.Final)
            }
        }
    }
}
