/*
 * Completion callback for clearing visitor data. It resumes the waiting coroutine with
 * success(true), and first resets ActivityHolder2.isInitialized when re-initialisation was not
 * requested.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ClearVisitorDataCallback(
    private val shouldReInitialise: Boolean,
    private val continuation: Continuation<ValueOrFailure>
) : () -> Unit {
    override fun invoke(){
        if (!shouldReInitialise) {
            ActivityHolder2.isInitialized = false
        }
        continuation.resume(ValueOrFailure.EMPTY.success(true))
    }
}
