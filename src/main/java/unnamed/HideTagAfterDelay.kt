/*
 * Hides the tag name three seconds after the call if it is shown then; if it is already hidden, it
 * returns at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HideTagAfterDelay(private val showTagName: MutableState<Boolean>) {
    suspend fun CoroutineScope.hide() {
        val hideCoroutine: suspend () -> Unit = {
            if (showTagName.value) {
                delay(3000)
                showTagName.value = false
            }
        }
        hideCoroutine()
    }
}
