package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineScope that implements AutoCloseable and cancels its context when closed.
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    CoroutineScope,
    AutoCloseable {
    override fun close() {
        // Cancelling the context cancels its Job and stops running children. A context without a
        // Job is left as is.
        coroutineContext.cancel()
    }
}
