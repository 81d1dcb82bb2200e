/*
 * Waits one millisecond, then reports the list as visible through the callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedListVisibilityUpdate(
    private val setListVisibility: (Boolean) -> Unit,
) {
    suspend operator fun CoroutineScope.invoke() {
        delay(1)
        setListVisibility(true)
    }
}
