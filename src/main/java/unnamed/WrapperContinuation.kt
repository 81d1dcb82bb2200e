/*
 * Carries the suspended state of LauncherManager.setupDragDismiss across resumptions: three saved
 * locals in L$0 to L$2, the resume point in label and the resumed value in result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WrapperContinuation(
    @JvmField val `this$0`: LauncherManager,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // Keeps the raw resumed value for the suspend function to read.
        this.result = obj.value
        // Setting the sign bit marks this as a resumption of setupDragDismiss's own frame, so it
        // continues from label rather than starting over.
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.setupDragDismiss(null, this)
    }
}
