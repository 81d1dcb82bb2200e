/*
 * Continuation state for ResultProcessor.process: it keeps five untyped slots, a label and the
 * last result, and on resume re-enters process with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ResultProcessor.process]; it holds the suspended state and resumes the call.
 */
class ResultContinuation28(
    private val owner: ResultProcessor,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var `L$2`: Any? = null

    @JvmField
    var `L$3`: Any? = null

    @JvmField
    var `L$4`: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing in Int.MIN_VALUE sets the sign bit of label and keeps its lower bits, so a label
        // of 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return ResultProcessor.process(owner, null, 0, this)
    }
}
