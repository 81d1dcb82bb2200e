/*
 * Coroutine body that calls ea6.b on the captured focusRequester and finishes with Unit without
 * suspending. Each invoke builds a fresh instance through create, so every run starts at label 0.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FocusRequestLambda(
    private val focusRequester: ea6,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<qv3, Continuation<Unit>, Any?> {

    private var label: Int = 0

    /**
     * Only focusRequester is carried into the new instance; the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return FocusRequestLambda(focusRequester, completion as Continuation<Any?>)
                as Continuation<Unit>
    }

    override fun invoke(receiver: qv3, continuation: Continuation<Unit>): Any? {
        return (create(receiver, continuation) as FocusRequestLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {

        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val focusRequester = this.focusRequester
        ea6.b(focusRequester)
        return Unit
    }
}
