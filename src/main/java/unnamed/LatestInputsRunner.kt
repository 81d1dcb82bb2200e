/*
 * Awaits block with the input, then passes a new PrefetchStateValue to rv3.b.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.runLatestInputs(
    block: suspend (T) -> Unit,
    latestInputs: T
) {
    block(latestInputs)
    rv3.b(this, PrefetchStateValue())
}
