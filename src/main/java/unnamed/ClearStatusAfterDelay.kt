/*
 * Coroutine body that posts a key and value status message to the view model's connection state,
 * then clears it two seconds later.
 */
package unnamed

class ClearStatusAfterDelay(
    val key: String?,
    val value: String?,
    val viewModel: SessionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When either key or value is null, nothing is set or cleared.
        if (key != null && value != null) {
            viewModel.connectionState.set(
                null,
                StatusMessage(key, value)
            )
            delay(2000) // 2 seconds
            viewModel.connectionState.clear(null)
        }
    }
}
