/*
 * A suspend block that, when invoked, sets the shared launching state to true and does nothing
 * else.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SetTrueCoroutine(
    private val launching: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launching.value = true
    }
}
