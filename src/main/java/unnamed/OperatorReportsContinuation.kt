/*
 * Two continuation classes re-enter suspend functions of OperatorReportsSync when resumed, each
 * passing itself as the continuation argument. The second keeps the spilled locals, the resume
 * result and the label between suspensions. The suppression permits subclassing ContinuationImpl,
 * which is internal to the Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OperatorReportsContinuation(private val owner: OperatorReportsSync, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return owner.getOperatorReportsFlow(null, this)
    }
}

// Was OperatorReportsContinuation.2.kt's OperatorReportsContinuation (another declaration of the same name).
internal class SyncReportsContinuation : ContinuationImpl {
    private val owner: OperatorReportsSync
    var `I$0`: Int = 0
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    constructor(owner: OperatorReportsSync, continuation: Continuation<Any?>?) : super(continuation) {
        this.owner = owner
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended call
        label = label or Int.MIN_VALUE
        // With a label of 2, OR-ing in Int.MIN_VALUE gives -2147483646: the high bit is set and
        // the low bits are kept.
        return owner.syncReports(null, this)
    }
}
