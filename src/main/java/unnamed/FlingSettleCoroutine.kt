/*
 * A suspending block that ignores its coroutine scope and flings state's flingHandler with the
 * stored velocity and true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FlingSettleCoroutine(
    private val state: DelegateLayoutNode,
    private val velocity: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.flingHandler.fling(velocity, true)
    }
}
