/*
 * Runs a session body so that a newer call on the same holder cancels and joins the previous
 * session's job before its own body runs.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

suspend fun <T : Any, R> CoroutineScope.runSession(
    sessionInitializer: CoroutineScope.() -> T,
    holder: AtomicReference<SessionState<T>>,
    session: suspend (T) -> R
): R {
    // The initializer runs before the swap, so if it throws, the holder keeps the old state.
    val newState = SessionState<T>(coroutineContext.job, sessionInitializer())

    val previousState = holder.getAndSet(newState)

    previousState?.job?.run {
        cancel()
        join()
    }

    try {
        return session(newState.value)
    } finally {
        // Clear the holder only while it still points at this session
        while (!holder.compareAndSet(newState, null) && holder.get() === newState) {
        }
    }
}
