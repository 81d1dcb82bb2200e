/*
 * A suspend block that syncs the given items through the owner's repository on
 * MeetingsClient.dispatcher, run as a state machine keyed by step. At step 0 it reads the
 * repository and the current baseUrl value, then hands them with the items to ItemSyncLambda via
 * withContext. If that call suspends, a later resume re-enters at step 1, which only rethrows a
 * failure; otherwise it finishes at once with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ItemsSyncLambda(
    private val `this$0`: MeetingClientImpl,
    private val `$items`: List<Any?>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var step: Int = 0
        private set

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ItemsSyncLambda(`this$0`, `$items`, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Builds a fresh copy bound to the completion and starts it at step 0.
        return (create(scope as CoroutineScope, completion as Continuation<*>) as ItemsSyncLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.step) {
            0 -> {
                result.throwOnFailure()
                val repository = `this$0`.repository
                // This throws if baseUrl holds no value yet.
                val token = `this$0`.baseUrl.value!!
                // Step is set before the call so that a later resume lands in step 1.
                this.step = 1
                val outcome: Any? = CoroutineLauncher.withContext(
                    MeetingsClient.dispatcher,
                    ItemSyncLambda(repository, false, token, `$items`, null),
                    this
                )
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
