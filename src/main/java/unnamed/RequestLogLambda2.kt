/*
 * When invoked, with or without an error, appends the trimmed request log and a newline to the
 * logger's buffer, then flushes it.
 */
package unnamed

class RequestLogLambda2(private val logger: RequestResponseLogger, private val requestLog: StringBuilder) : Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		logger.requestBuffer.append(StringExtensions.trimmedText(requestLog.toString()).toString()).append('\n')
		logger.flushRequestLog()
	}
}
