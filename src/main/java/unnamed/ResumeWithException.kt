/*
 * Completion callback that resumes the owner's continuation with a failure when it receives an
 * exception; a null argument does nothing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ResumeWithExceptionHandler(
    private val owner: ContinuationCallback,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(exception: Throwable?) {
        if (exception != null) {
            owner.continuation.resumeWith(Result.failure(exception))
        }
    }
}
