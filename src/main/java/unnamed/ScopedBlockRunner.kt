/*
 * Runs the block with the latest inputs, then cancels the given scope with a CancellationSignal
 * once the block returns normally.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.ScopedBlockRunner(
    block: suspend (Any?) -> Unit,
    latestInputs: Any?,
    coroutineScope: CoroutineScope,
) {
    block(latestInputs)
    coroutineScope.cancel(CancellationSignal())
}
