/*
 * Holds the resumable state of a suspending dragHandle call on an EditorState: saved locals, a
 * state label and the last result. When resumed, invokeSuspend stores the result, marks the label
 * and calls dragHandle again with itself as the continuation, passing null and 0L for the other
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateMachine3(owner: EditorState, completion: Continuation<Any?>) : ContinuationImpl(completion) {

	@JvmField var `J$0`: Long = 0L
	@JvmField var `L$0`: Any? = null
	@JvmField var `L$1`: Any? = null
	@JvmField var label: Int = 0
	@JvmField var result: Any? = null

	val owner: EditorState
	
	init {
		this.owner = owner
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		// Store the outcome and flag the call as resumed before re-entering the suspending function
		this.result = result.value
		this.label = this.label or Int.MIN_VALUE
		return owner.dragHandle(null, 0L, this)
	}

}
