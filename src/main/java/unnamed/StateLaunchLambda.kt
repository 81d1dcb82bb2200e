/*
 * Stores a labeled action under ActionKeys.primaryAction that launches state collection in the
 * scope when run; the receiver must be LayoutScopeImpl.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class StateLaunchLambda(val label: String, val scope: CoroutineScope, val state: StateHolder<Any?>): Function1<PropertyReceiver, Unit> {
  override fun invoke(data: PropertyReceiver) {
    val action: () -> Boolean = StateLaunchAction(scope, state)
    val value: ValueKey = ActionKeys.primaryAction
    val labeledAction = LabeledAction(label, action)
    (data as LayoutScopeImpl).set(value, labeledAction)
  }
}
