/*
 * Holds the state of ProcessingHandler.process between suspensions: two ints, one object, the
 * label and the last result. On resume it stores the result value, marks the label and calls
 * process again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [ProcessingHandler.process]; keeps its saved locals between suspensions. */
class SuspendRestartContinuation(
    @JvmField internal val owner: ProcessingHandler,
    continuation: Continuation<*>,
) : ContinuationImpl(continuation as Continuation<Any?>) {
    /**
     * savedInt0, savedInt1 and savedObject are written and read only by process; this class never
     * reads or writes them.
     */
    @JvmField internal var savedInt0: Int = 0
    @JvmField internal var savedInt1: Int = 0
    @JvmField internal var savedObject: Any? = null
    @JvmField internal var label: Int = 0
    @JvmField internal var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits. For example, label 1 becomes Int.MIN_VALUE
        // or 1 = 0x80000001.
        this.label = this.label or Int.MIN_VALUE
        // The second argument is null on resume; the saved fields carry the state instead.
        return ProcessingHandler.process(owner, null, this)
    }
}
