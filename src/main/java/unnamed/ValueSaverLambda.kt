/*
 * Save half of the saver: stores only the scope's current value and ignores the save scope.
 */
package unnamed

object ValueSaverLambda : Function2<dfd, ChatScope, Any?> {
  override fun invoke(scope: dfd, it: ChatScope): Any? = it.currentValueState.value
}
