/*
 * Suspending lambda that loads the owner's font through the outer FontLoader's executor. The scope
 * argument is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TimeoutLoadContinuation(
    private val outer: FontLoader,
    private val owner: Owner,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return outer.executor.loadFont(owner)
    }
}
