/*
 * Handles a job event for a cancellable continuation. Mode 0 cancels it with the job's
 * cancellation cause, and any other mode resumes it with Unit. For a reusable continuation, mode 0
 * first loops on the value read through h from its dispatched delegate. When that value is the
 * claimed marker, it stores the cause there instead of cancelling.
 */
package unnamed

import kotlin.coroutines.resume

internal class CancellationHandler(val continuation: CancellableContinuationImpl<in Unit>, val mode: Int) :
    JobNode() {

    /**
     * Only mode 0 asks to be invoked while the job is still cancelling, and other modes run at
     * completion.
     */
    override val onCancelling: Boolean get() = when (mode) {
        0 -> true
        else -> false
    }

    override fun invoke(cause: Throwable?) {
       when(mode){

           0 -> {

               val cancellationCause = continuation.getContinuationCancellationCause(job)

               if (continuation.isReusable()) {

                   val dispatched = continuation.delegate as DispatchedContinuation<*>

                   // A claimed reusable continuation keeps the cause instead of being cancelled now
                   loop@ while (true) {

                       val expect = DispatchedContinuation.h.get(dispatched)

                       when {

                           // On a claimed state the cause replaces the marker and the handler
                           // returns without cancelling; if the state changes first, the outer
                           // loop reads it again.
                           expect == REUSABLE_CLAIMED -> {

                               do {

                                   if (DispatchedContinuation.h.compareAndSet(
                                           dispatched,
                                           REUSABLE_CLAIMED,
                                           cancellationCause
                                       )
                                   ) return

                               } while (DispatchedContinuation.h.get(dispatched) === REUSABLE_CLAIMED)

                           }

                           // A Throwable already stored ends the handler without cancelling.
                           expect is Throwable -> return

                           else -> {

                               // Any other state is swapped for null before cancelling, and a lost
                               // race restarts the outer loop.
                               do {

                                   if (DispatchedContinuation.h.compareAndSet(
                                           dispatched,
                                           expect,
                                           null
                                       )
                                   ) break@loop

                               } while (DispatchedContinuation.h.get(dispatched) === expect)

                           }

                       }

                   }

               }

               continuation.cancel(cancellationCause)
               // detachChild runs only for non-reusable continuations.
               if (!continuation.isReusable()) {
                   continuation.detachChild()
               }

           }

           else -> {

               continuation.resume(Unit)

           }


       }
    }
}
