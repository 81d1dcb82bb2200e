/*
 * Suspend lambda that answers whether the lazily held list of open chat ids has any entries. It
 * never suspends, so only label 0 is valid and the answer comes back from the first invokeSuspend
 * call. Reading the Lazy value there computes the list on first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.Lazy
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// SuspendLambda is internal to the standard library.
class OpenChatsCheckLambda(
    private val openChatIds: Lazy<ArrayList<String>>,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        OpenChatsCheckLambda(openChatIds, completion) as Continuation<Unit>

    fun invoke(scope: LaunchScope, continuation: Continuation<Boolean>): Any? =
        (create(scope, continuation) as OpenChatsCheckLambda).invokeSuspend(Result.success(Unit))

    @Throws(Throwable::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        val helper = OpenChatsHelper
        // An empty list gives false, and a list of one id gives true.
        return openChatIds.value.size > 0
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        invoke(scope as LaunchScope, continuation as Continuation<Boolean>)
}
