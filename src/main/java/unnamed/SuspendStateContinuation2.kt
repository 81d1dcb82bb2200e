/*
 * Holds suspension state for a call on ResponseRepository: two int slots, two object slots, a
 * label and the last result. On resume, invokeSuspend stores the result, sets the top bit of label
 * and calls `this$0.w` again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateContinuation2(
    @JvmField val `this$0`: ResponseRepository,
    continuation: Continuation<in SuspendStateContinuation2>?
): ContinuationImpl(continuation as Continuation<Any?>?) {
	@JvmField var `I$0` = 0
	@JvmField var `I$1` = 0
	@JvmField var `L$0`: Any? = null
	@JvmField var `L$1`: Any? = null
	@JvmField var label = 0
	var result: Result<Any?> = Result.success(null)


	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		this.label = this.label or Integer.MIN_VALUE
		return this.`this$0`.w(null, 0, 0, this)
	}

}
