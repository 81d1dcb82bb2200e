/*
 * Logs an HTTP response at most once per call. It returns early when the level is NONE or the
 * call's attributes already hold loggedKey. Otherwise it writes the response header into a buffer,
 * takes the next chunk from the sink and writes it back, then passes the buffered text to the
 * call's RequestResponseLogger. A failure is appended to the buffer, forces a flush, and is
 * rethrown after logging.
 */
package unnamed

internal class LogRequestLambda(internal val logRequestWithAtom: HttpLogging) : suspend (LogSink, HttpResponse) -> Unit {

    override suspend operator fun invoke(logSink: LogSink, response: HttpResponse) {
        if (logRequestWithAtom.level == LogLevel.NONE) {
            return
        }
        if (response.call.attributes.contains(AttributeKeys.loggedKey))
            return

        // The cast throws if the value stored under loggerKey is not a RequestResponseLogger.
        val logger = response.call.attributes[AttributeKeys.loggerKey] as RequestResponseLogger
        val buffer = StringBuilder()
        var flush = false
        var failure: Throwable? = null
        try {
            appendResponseHeader(
                buffer,
                response.call.response,
                logRequestWithAtom.level,
                logRequestWithAtom.options
            )
            val body = logSink.nextChunk()
            logSink.write(body)
        } catch (cause: Throwable) {
            flush = true
            failure = cause
            try {
                logRequestWithAtom.appendFailure(
                    buffer,
                    response.call.request,
                    cause
                )
            } catch (cause: Throwable) {
                // If appending the failure itself throws, that newer error replaces the original
                // one for the rethrow, and the forced flush is cancelled.
                failure = cause
                flush = false
            }
        }

        logger.appendResponseLine(buffer.toString())
        // Without a forced flush, this call flushes only when the level does not include bodies.
        if (flush || !logRequestWithAtom.level.body) {
            logger.flushResponseLog()
        }

        failure?.let { throw it }
    }
}
