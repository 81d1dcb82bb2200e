/*
 * Suspend lambda that snaps an animatable to an eased value derived from a back event's progress.
 * create copies the captured values into a fresh instance for each launch, and invoke runs that
 * instance from the start. On the first run it transforms the progress and calls snapTo, returning
 * the suspended marker if snapTo suspends. A resume with label 1 only checks the result before
 * finishing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.window.BackEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class PredictiveBackProgressLambda(
    private val predictiveBackProgress: Animatable2,
    private val backEvent: BackEvent,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    internal var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PredictiveBackProgressLambda(
            predictiveBackProgress,
            backEvent,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    fun invoke(scope: LaunchScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as PredictiveBackProgressLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure passed in at the start is rethrown here.
                result.getOrThrow()
                val progress = backEvent.progress
                val eased = ColorConstants2.SHADOW_COLOR.transform(progress)
                // The label is set before snapTo so that a resume after suspension takes branch 1
                // instead of snapping again.
                label = 1
                if (predictiveBackProgress.snapTo(eased, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as LaunchScope, p2 as Continuation<Unit>)
    }
}
