/*
 * Calls the owner's invoke inside a with block on its pointer input handler; the scope argument is
 * unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class PointerInputLambda(private val owner: ComposeNode2) {

    suspend fun invoke(scope: CoroutineScope) {
        with(owner.pointerInputHandler) { owner.invoke() }
    }
}
