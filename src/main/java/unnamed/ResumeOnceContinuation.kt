/*
 * Acts as the completion continuation for a ChatSettings owner, with the owner's job, if any,
 * added to ContextDefaults.base. resumeWith writes the result into the owner's state through a
 * compare-and-set loop. A parked thread found in that state is unparked, and a waiting
 * continuation is resumed only when the result is a failure. Failures other than cancellation
 * cancel the job, and the owner's disposable is disposed after the swap.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ResumeOnceContinuation(val owner: ChatSettings) : Continuation<Any?> {
    override val context: CoroutineContext = owner.job?.let { ContextDefaults.base + it } ?: ContextDefaults.base

    override fun resumeWith(result: Result<Any?>) {
        // A success is stored as Unit and a failure as its exception.
        val resultValue = result.exceptionOrNull() ?: Unit
        while (true) {
            val currentState: Any? = owner.state
            val isThread = currentState is Thread
            // only a parked thread, a waiting continuation or this continuation itself may be replaced
            if (!isThread && currentState !is Continuation<*> && currentState != this) {
                return
            }
            // A failed swap means state changed between the read and the write, so the loop reads
            // it again and retries.
            if (ChatSettings.stateUpdater.compareAndSet(owner, currentState, resultValue)) {
                if (isThread) {
                    (ParkerRegistry.current.get() ?: ThreadParker.BLOCKING).unpark(currentState)
                } else if (currentState is Continuation<*>) {
                    result.exceptionOrNull()?.let { exception ->
                        @Suppress("UNCHECKED_CAST")
                        (currentState as Continuation<Any?>).resumeWith(Result.failure(exception))
                    }
                }
                if (result.isFailure && result.exceptionOrNull() !is CancellationException) {
                    owner.job?.cancel(null)
                }
                owner.disposable?.dispose()
                return
            }
        }
    }
}
