/*
 * Resumes the frame-clock continuation held by a FrameRunnerHost, or throws a cancellation error
 * once the host state is ShuttingDown or lower.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FrameClockResumer(private val host: FrameRunnerHost) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        resumeAwaiter()
    }

    private fun resumeAwaiter() {
        // The awaiter is read and the state checked under the lock, but the continuation resumes
        // only after the lock is released, and only if one was pending.
        val continuation = synchronized(host.stateLock) {
            val pending = host.pendingFrameAwaiter()
            if (host.state.value <= HostState.ShuttingDown) {
                throw cancellationError(
                    "Recomposer shutdown; frame clock awaiter will never resume",
                    host.closeCause
                )
            }
            pending
        }
        continuation?.resumeWith(Result.success(Unit))
    }
}
