/*
 * Suspends on owner.fetchResult with two null arguments and returns its result.
 */
package unnamed

class ProcessSuspendContinuation(private val owner: SuspendResultUseCase) {
    suspend fun run() = owner.fetchResult(null, null)
}
