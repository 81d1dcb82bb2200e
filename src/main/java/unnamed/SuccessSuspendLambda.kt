/*
 * Hands `visitorChat`, wrapped by `ResultFactory.success`, to `callback` when run. `invoke` builds
 * a fresh copy bound to the given continuation and runs it immediately. `create` reuses the same
 * callback and chat, so every run reports the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that reports the visitor chat as a success result to the callback.
 */
class SuccessSuspendLambda(
    private val callback: Callback<VisitorChatObject?>,
    private val visitorChat: VisitorChatObject?,
    continuation: Continuation<in SuccessSuspendLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), (Continuation<Unit>) -> Any? {
    @JvmField
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return SuccessSuspendLambda(callback, visitorChat, completion as Continuation<in SuccessSuspendLambda>) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // `label` is never changed here, so this check passes and the callback runs on every run.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed incoming result is rethrown before the callback is reached.
        result.throwOnFailure()
        callback.onResult(ResultFactory.success(visitorChat))
        return Unit
    }

    override fun invoke(continuation: Continuation<Unit>): Any? {
        return (create(continuation) as SuccessSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
