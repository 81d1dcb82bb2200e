/*
 * Launches state collection in the given scope and returns true without waiting for that
 * collection.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StateLaunchAction(val scope: CoroutineScope, val state: StateHolder<Any?>): Function0<Boolean> {
  override fun invoke(): Boolean {
    scope.launch {
      StateCollectorCoroutine(state).invoke()
    }
    return true
  }
}
