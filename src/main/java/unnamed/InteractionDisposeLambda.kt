/*
 * Suspend lambda that emits a captured interaction through the playback marker and then disposes
 * the optional handler. It runs as a state machine on label: state 0 starts the emit, and if emit
 * suspends, the sentinel is returned and the later resume re-enters in state 1. create builds a
 * fresh instance holding the same captured values, so each invoke starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// SuspendLambda is internal to the standard library.
class InteractionDisposeLambda(
    private val `$emitWithFallback`: PlaybackMarker,
    private val `$interaction`: AnimationTarget2,
    private val `$handler`: DisposableHandleType?,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        InteractionDisposeLambda(`$emitWithFallback`, `$interaction`, `$handler`, completion) as Continuation<Unit>

    fun invoke(scope: LaunchScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as InteractionDisposeLambda).invokeSuspend(Result.success(Unit))

    @Throws(Throwable::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val source: PlaybackMarker = `$emitWithFallback`
                val interaction: AnimationTarget2 = `$interaction`
                // Set before the call so that a resume after suspension lands in branch 1 instead
                // of emitting again.
                label = 1
                if ((source as PlaybackMarkerImpl).emit(interaction, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                // A failed emit rethrows here, so the handler is not disposed on that path.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both when emit returns at once and after a resume; a null handler just skips
        // disposal.
        if (`$handler` != null) {
            `$handler`.dispose()
        }
        return Unit
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        invoke(scope as LaunchScope, continuation as Continuation<Unit>)
}
