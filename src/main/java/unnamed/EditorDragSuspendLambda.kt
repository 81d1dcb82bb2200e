/*
 * Runs one drag step on an editor as a resumable coroutine body. invoke builds a fresh instance
 * through create and starts it with invokeSuspend, which passes the bottom edge and the packed
 * drag amount to editorState.dragHandle. The label field records progress, so a later resume only
 * checks the result and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class EditorDragSuspendLambda(
    private val editorState: EditorState,
    private val dragAmount: DragOffset,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the drag call and 1 once dragHandle has been started; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Passes the same editorState and dragAmount to a new instance bound to completion, so
        // each run starts with its own label of 0.
        return EditorDragSuspendLambda(editorState, dragAmount, completion as Continuation<Any?>) as Continuation<Unit>
    }

    fun invoke(scope: LaunchScope?, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as EditorDragSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val state = editorState
                val edge = EdgePosition.Bottom
                val amount = dragAmount.packedValue
                // The label is set before the call so that, if dragHandle suspends and later
                // resumes this continuation, invokeSuspend enters branch 1 instead of starting the
                // drag again.
                label = 1
                if (state.dragHandle(edge, amount, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as LaunchScope?, p2 as Continuation<Unit>)
    }
}
