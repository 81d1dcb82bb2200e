/*
 * Reacts to the end of an engine job. A failure cancels the request with a cancellation that wraps
 * the error, while normal completion only cancels the request's retries.
 */
package unnamed

class EngineJobCancelHandler(private val requestJob: RequestJob) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            EngineLogging.logger.trace("Cancelling request because engine Job failed with error: $throwable")
            (requestJob as JobImpl).cancel(UtilityHelpers.newCancellation("Engine failed", throwable))
        } else {
            EngineLogging.logger.trace("Cancelling request because engine Job completed")
            (requestJob as CompletableJobImpl).cancelRetries()
        }
    }
}
