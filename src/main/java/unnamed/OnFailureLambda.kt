/*
 * Wraps an optional callback as a coroutine block that calls it if non-null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun onFailureBlock(onFailure: (() -> Unit)?): suspend CoroutineScope.() -> Unit = {
    onFailure?.invoke()
}
