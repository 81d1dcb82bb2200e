/*
 * Runs the log sink's write with the record's handler swapped for a NoRetryHandler. That handler
 * is tied to the job in the plugin context, so the two finish together.
 */
package unnamed

class JobLaunchLambda2(private val pluginConfig: PluginConfig) {
    suspend operator fun invoke(logSink: LogSink2) {
        // The sink's record must be a LogRecord, or the cast throws.
        val record = logSink.record as LogRecord
        val originalHandler = record.handler

        val callDepthTracker = NoRetryHandler(originalHandler)

        val job = pluginConfig.context[Job.Key] as CoroutineJob

        val handle = job.invokeOnCompletion(EngineJobCancelHandler(callDepthTracker))
        // This needs the handle from the line above. Once the tracker completes, it can release
        // its hook on the job.
        callDepthTracker.invokeOnCompletion(DisposeOnCancelLambda(handle))

        try {
            record.handler = callDepthTracker
            logSink.write()
        } catch (th: Throwable) {
            // The failure is recorded before the throwable is rethrown to the caller. The finally
            // block still releases the tracker.
            callDepthTracker.fail(FailureState(th, false))
            throw th
        } finally {
            callDepthTracker.release()
        }
    }
}
