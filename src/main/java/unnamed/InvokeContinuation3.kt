/*
 * Continuation for UiHelpers.appendBodyContent, and resuming stores the result and calls that
 * method again with nulls and itself so it goes on from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class InvokeContinuation3(
    completion: kotlin.coroutines.Continuation<kotlin.Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
  public final var first: kotlin.Any? = null

  public final var second: kotlin.Any? = null

  public final var result: kotlin.Any? = null

  public final var label: kotlin.Int = 0

  public override fun invokeSuspend(result: kotlin.Result<kotlin.Any?>): kotlin.Any? {
    this.result = result
    // The sign bit flags the call as a resumption.
    label = label or Int.MIN_VALUE
    return UiHelpers.appendBodyContent(null, null, null, this)
  }

}
