/*
 * Holds a resumed result plus an optional cancel handler, cancellation callback, idempotentResume
 * marker and cancellation cause; being a data class, it gets equals and copy.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: CancelHandler? = null,
    val onCancellation: ((cause: Throwable, result: Any?, context: CoroutineContext) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
