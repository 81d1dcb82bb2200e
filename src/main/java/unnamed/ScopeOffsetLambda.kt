/*
 * Suspending callback taking a coroutine scope and an offset; it returns immediately.
 */
package unnamed

class ScopeOffsetLambda : suspend (CoroutineScope, Offset) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, offset: Offset) {
        // Intentionally does nothing.
    }
}
