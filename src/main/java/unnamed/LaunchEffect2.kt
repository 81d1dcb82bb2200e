/*
 * A suspend function object that, when invoked in any scope, sets launching to true.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class LaunchEffect2(private val launching: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        launching.value = true
    }
}
