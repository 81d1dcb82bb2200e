/*
 * Continuation for MessageSender3.getVisitorWmsId, and resuming stores the result, sets the sign
 * bit of label and re-enters that method on the saved instance with nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class LoadContinuation(
    private val `this`: MessageSender3,
    completion: kotlin.coroutines.Continuation<kotlin.Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
  public final var result: kotlin.Any? = null

  public final var label: kotlin.Int = 0

  public override fun invokeSuspend(result: kotlin.Result<kotlin.Any?>): kotlin.Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return `this`.getVisitorWmsId(null, null, this)
  }

}
