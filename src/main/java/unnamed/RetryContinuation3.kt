/*
 * A continuation for the request processor's process function that resumes it with this object. On
 * resume it stores the Result, ORs Int.MIN_VALUE into label so the sign bit is set, and calls
 * process with null arguments and itself. Process's return value is passed straight back.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation3(
    private val requestProcessor: RequestProcessor, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var l5: Any? = null
    var l6: Any? = null
    var i0 = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return requestProcessor.process(
            null,
            null,
            null,
            null,
            null,
            this
        )
    }

}
