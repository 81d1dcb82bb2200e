/*
 * Suspend body that calls ChatNotificationWorker.playSoundAndVibrate2 once for the held worker and
 * finishes with Unit. label 0 means not started. label 1 means resumed after the call suspended.
 * Any other value throws. invoke never runs the receiving instance: create makes a fresh copy for
 * each call and runs that copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.notification.workers.ChatNotificationWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Coroutine body launched by [ChatNotificationWorkerLambda]. */
class ChatNotificationSyncCoroutine(
    @JvmField internal val worker: ChatNotificationWorker,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Only 0 and 1 are valid; it is set to 1 just before the call that may suspend.
     */
    @JvmField internal var label: Int = 0

    /**
     * The scope value is dropped; only the worker and the completion are carried into the copy.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChatNotificationSyncCoroutine(worker, completion) as Continuation<Unit>
    }

    fun invoke(scope: qv3, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as ChatNotificationSyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, a failure from playSoundAndVibrate2 is rethrown here; otherwise the body
            // falls through to Unit.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val worker = this.worker
            // This must be set before the call: if the call suspends, the resume comes back with
            // label 1 and takes the branch above.
            this.label = 1
            // Returning COROUTINE_SUSPENDED passes the suspension up to the caller; any other
            // result means the call finished synchronously.
            if (ChatNotificationWorker.playSoundAndVibrate2(worker, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as qv3, p2 as Continuation<Unit>)
    }
}
