/*
 * Wraps an await on deferred as a two-argument suspend lambda, with its state machine kept in
 * label. invoke builds a fresh instance through create and starts it with a Unit result. At label
 * 0, it sets label to 1 and awaits, returning COROUTINE_SUSPENDED if the await suspends. The
 * resume that follows takes the label 1 path and returns the delivered value. Any other label
 * throws IllegalStateException, and a failed result is rethrown on both paths.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DeferredAwaitLambda(
    @JvmField val deferred: DeferredValue,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DeferredAwaitLambda(deferred, completion as Continuation<Any?>)
    }

    fun invoke(scope: TaskScope, continuation: Continuation<NotificationPermissionState>): Any? {
        // Each call runs on its own copy, so separate invocations never share label.
        return (create(scope, continuation) as DeferredAwaitLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
            return result.value
        }
        result.throwOnFailure()
        // label must be 1 before awaiting, because a suspended await resumes this same object,
        // which must then land in the label 1 branch.
        this.label = 1
        val awaited = (deferred as CompletableDeferredValue).await(this)
        if (awaited === suspended) {
            return suspended
        }
        return awaited
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The untyped entry point casts its arguments, so arguments of other types throw
        // ClassCastException.
        return invoke(p1 as TaskScope, p2 as Continuation<NotificationPermissionState>)
    }
}
