package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OperatorReportsContinuation(private val owner: OperatorReportsSync, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    /**
     * On resumption, re-enters getOperatorReportsFlow with a null argument and this continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return owner.getOperatorReportsFlow(null, this)
    }
}
