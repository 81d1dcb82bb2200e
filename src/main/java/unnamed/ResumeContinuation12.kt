/*
 * Resumes TableIdCounter.collectCounts. Each resume stores the outcome's value in result, sets
 * label's sign bit while keeping its lower bits, and calls collectCounts again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation12(private val counter: TableIdCounter, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
  var result: Any? = null
  var label: Int = 0
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    this.label = this.label or Int.MIN_VALUE
    return counter.collectCounts(null, this)
  }
}
