/*
 * Launches a coroutine in this scope that settles state at initialVelocity.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.fling(state: ChatScope, initialVelocity: Float) {
    launch {
        state.settle(initialVelocity)
    }
}
