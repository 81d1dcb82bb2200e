@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Synthetic continuation class for stateful suspend function
internal class DiagnoseNotificationsContinuation(
    private val `this$0`: NotificationTroubleshootRunner,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resume, so diagnoseNotifications carries on from label
        // rather than starting over.
        label = label or Int.MIN_VALUE
        // Dispatch back into the outer suspend function to resume state machine
        return `this$0`.diagnoseNotifications(null, this)
    }
}
