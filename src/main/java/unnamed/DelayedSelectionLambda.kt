/*
 * Builds a suspend block, to be launched in a coroutine scope, that clears a loading flag and then
 * reports the selected input type.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object DelayedSelectionLambda {

    operator fun invoke(
        loading: MutableState<Boolean>,
        onSelected: (ChatInputType)->Unit,
        color: MutableState<ChatInputType>
    ): suspend CoroutineScope.() -> Unit {
        // Takes 500 ms in total. Loading turns false after 250 ms. onSelected receives color.value
        // as read after the second 250 ms, so a change made in between is what gets reported.
        val action: suspend CoroutineScope.() -> Unit = {
            // Wait for a delay
            delay(250)
            // Update loading state
            loading.value = false
            // Wait for another delay
            delay(250)
            onSelected(color.value)
        }
        return action
    }
}
