/*
 * Collects a log sink; if collection throws, it ends the log session, submits an end-log request
 * and rethrows the same error.
 */
package unnamed

class SafeFlowCollectLambda(private val pluginConfig: PluginConfig) {

    suspend operator fun invoke(sink: LogSink2, response: HttpResponseContainer) {
        try {
            sink.collect()
        } catch (t: Throwable) {
            (sink.session as LogSession).end()
            SubmitResults.consume(pluginConfig.submitter.converter.submit(EndLogRequestLambda.instance))
            throw t
        }
    }
}
