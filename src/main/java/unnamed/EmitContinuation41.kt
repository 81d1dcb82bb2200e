/*
 * Holds the locals and the resume point of ArticleEntityCollector.emit while it is suspended. On
 * resume, invokeSuspend stores the result and re-enters emit with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [ArticleEntityCollector.emit]. */
class EmitContinuation41(
  @JvmField val `this$0`: ArticleEntityCollector,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  @JvmField var `I$0`: Int = 0
  @JvmField var `L$0`: Any? = null
  @JvmField var `L$1`: Any? = null
  @JvmField var `L$2`: Any? = null
  @JvmField var `L$3`: Any? = null
  @JvmField var label: Int = 0
  @JvmField var result: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Setting the sign bit marks this call as a resume, so emit reuses this saved state instead of
    // starting fresh.
    label = label or Int.MIN_VALUE
    return `this$0`.emit(null, this)
  }
}
