/*
 * Launches the reset in scope only while the state reports active; any other StateHolder4 than
 * BooleanStateHolder makes the cast throw.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateCheckLauncher(private val state: StateHolder4<Boolean>, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        (state as BooleanStateHolder).apply {
            if (this.isActive()) {
                scope.launch { StateResetCoroutine(state) }
            }
        }
    }
}
