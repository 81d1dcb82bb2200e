/*
 * Writes a response's body into its request's logger and flushes it, unless logging is off or the
 * request already carries the logged marker.
 */
package unnamed

class LogFlushLambda(
    private val logSink: LogSink
) {
    suspend operator fun invoke(response: HttpResponse) {
        if (logSink.level == LogLevel.NONE) {
            return
        }
        // Requests already carrying the logged marker are skipped.
        val logged = response.request().attributes.contains(LogKeys.requestLogged)
        if (logged) {
            return
        }
        // The writer is read from the request's attributes, so it must have been stored there
        // earlier.
        val writer = response.request().attributes.get(LogKeys.logger)
        val log = StringBuilder()
        try {
            appendResponseBody(log, response.bodyContentType(), response.content())
        } catch (_: Throwable) {
        } finally {
            // Whatever was collected is written out, even when reading the body failed
            writer.setResponseBody(log.toString().trim())
            writer.flushResponseLog()
        }
    }
}
