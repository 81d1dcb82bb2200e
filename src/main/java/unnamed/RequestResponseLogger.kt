/*
 * Buffers request and response log text and writes it to a MessageLogger in a fixed order. Two
 * completion monitors order the steps: logging the request body and flushing the response wait
 * until the request buffer is flushed. Appending the response body waits until a response line has
 * been appended. Atomic flags let each flush run at most once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class RequestResponseLogger(private val logger: MessageLogger) {

    private val requestBuffer = StringBuilder()
    private val responseBuffer = StringBuilder()
    private val requestLogMonitor = newCompletionMonitor()
    private val responseLogMonitor = newCompletionMonitor()

    @Volatile
    private var requestLogged = 0

    @Volatile
    private var responseLogged = 0


    fun flushRequestLog() {
        // Only the first caller flips the flag from 0 to 1; later calls return without logging.
        if (!requestLoggedUpdater.compareAndSet(this, 0, 1)) {
            return
        }
        try {
            val bufferContent = requestBuffer.trim().toString()
            if (bufferContent.isNotEmpty()) {
                logger.log(bufferContent)
            }
        } finally {
            // This completes in finally, so waiters resume even when the buffer is empty or
            // logging throws.
            requestLogMonitor.complete()
        }
    }

    suspend fun flushResponseLog() {
        if (!responseLoggedUpdater.compareAndSet(this, 0, 1)) {
            return
        }
        // The response is logged only after the request log has been written
        requestLogMonitor.awaitCompletion()
        val bufferContent = responseBuffer.trim().toString()
        if (bufferContent.isNotEmpty()) {
            logger.log(bufferContent)
        }
    }

    suspend fun logRequestBody(bodyString: String) {
        requestLogMonitor.awaitCompletion()
        logger.log(bodyString.trim())
    }

    fun appendResponseLine(line: String) {
        responseBuffer.append(line.trim())
            .append('\n')
        responseLogMonitor.complete()
    }

    suspend fun appendResponseBody(bodyString: String) {
        // The body is added only after at least one response line is in the buffer.
        responseLogMonitor.awaitCompletion()
        responseBuffer.append(bodyString)
    }

    companion object {
        private val requestLoggedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RequestResponseLogger::class.java, "requestLogged")

        private val responseLoggedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RequestResponseLogger::class.java, "responseLogged")
    }
}
