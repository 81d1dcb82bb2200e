/*
 * Sets a semantics receiver's progress range to indeterminate. The action holds no state, so the
 * single INSTANCE can be reused.
 */
package unnamed

public class SetIndeterminateAction public constructor() : (SemanticsReceiver) -> Unit {
  public override fun invoke(receiver: SemanticsReceiver) {
    val indeterminate = ProgressRangeInfo.indeterminate
    SemanticsKeys.progressRangeInfo.assign(receiver, indeterminate)
  }

  public companion object {
    @JvmField
    public val INSTANCE: SetIndeterminateAction = SetIndeterminateAction()
  }
}
