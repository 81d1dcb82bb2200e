package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs [block] only when the scope's coroutine context
 * holds a [TransactionElement].
 */
class TransactionCoroutine(
    private val block: suspend () -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Fails with IllegalStateException before block runs when the context has no
        // TransactionElement.
        scope.coroutineContext[TransactionElement] ?: error(
            "Expected a TransactionElement in the CoroutineContext but none " +
                    "was found."
        )
        return block()
    }
}
