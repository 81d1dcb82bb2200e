package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation2(
    private val stateMachine: ProfileRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    // Stores the result of the previous suspension point
    var result: Any? = null

    // Tracks the current state of the coroutine
    var label: Int = 0

    /**
     * The Result wrapper itself is stored, not its unwrapped value.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Set the sign bit to mark the call as a resumption
        this.label = label or Int.MIN_VALUE

        // load receives this continuation and continues from label instead of starting over.
        return stateMachine.load(this)
    }
}
