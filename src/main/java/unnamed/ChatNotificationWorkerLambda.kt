/*
 * Suspend lambda that takes a scope and hands kmi.F that scope plus a new
 * ChatNotificationSyncCoroutine for the same worker. It returns whatever kmi.F returns. create
 * copies the lambda and stores the scope in the copy. The body has no suspension point, so any
 * label other than 0 throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.notification.workers.ChatNotificationWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda that launches [ChatNotificationSyncCoroutine] in the receiving scope. */
class ChatNotificationWorkerLambda(
    @JvmField internal val worker: ChatNotificationWorker,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Set only by create. invokeSuspend casts it to qv3, so the instance must come from create.
     */
    private var scope: Any? = null
    @JvmField internal var label: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ChatNotificationWorkerLambda(worker, completion)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    /**
     * Builds a copy bound to scope and runs it at once with a successful Unit result.
     */
    fun invoke(scope: qv3, continuation: Continuation<rw7>): Any? {
        return (create(scope, continuation) as ChatNotificationWorkerLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope = this.scope as qv3
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // The new coroutine gets a null continuation; kmi.F receives the scope and this body.
        return kmi.F(scope, null, null, ChatNotificationSyncCoroutine(worker, null), 3)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as qv3, p2 as Continuation<rw7>)
    }
}
