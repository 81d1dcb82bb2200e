/*
 * Saves state for a suspended ValueCollector.emit call, and resuming stores the result and
 * re-enters emit with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class EmitContinuation15
public constructor(
    public final val owner: ValueCollector,
    completion: kotlin.coroutines.Continuation<kotlin.Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
  public final var first: kotlin.Any? = null

  public final var result: kotlin.Any? = null

  public final var label: kotlin.Int = 0

  public override fun invokeSuspend(result: kotlin.Result<kotlin.Any?>): kotlin.Any? {
    this.result = result
    // The sign bit tells emit it is resuming, not starting a new call.
    label = label or Int.MIN_VALUE
    return owner.emit(null, this)
  }

}
