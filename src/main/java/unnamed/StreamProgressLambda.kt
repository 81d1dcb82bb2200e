/*
 * Copies bytes from a source channel into the callback's channel and reports the running total to
 * the listener after each read. It then closes the destination with the source's close cause. A
 * buffer is borrowed from the pool before copying and recycled in the finally block.
 */
package unnamed

class StreamProgressLambda(
    private val contentLength: Long?,
    private val observable: DeferredValue,
    private val listener: suspend (Long, Long) -> Unit,
) : suspend (ExtendedCallback) -> Unit {
    override suspend fun invoke(callback: ExtendedCallback) {
        // The buffer goes back to the pool whether the copy succeeds or fails
        val buffer = BufferPool.borrow()
        try {
            var totalBytesRead = 0L
            // A missing content length is reported to the listener as -1.
            val contentLength = contentLength ?: -1L
            val observable = observable as ByteChannel
            val channel = (callback as ScopedChannel).channel
            while (!observable.isClosedForRead) {
                val bytesRead = observable.readAvailable(buffer, 0, buffer.size)
                (channel as ByteChannel).write(buffer, bytesRead)
                totalBytesRead += bytesRead
                listener(totalBytesRead, contentLength)
            }
            val exception = observable.closedCause
            // A failed source closes the destination with the same cause; a null cause closes it
            // normally.
            channel.close(exception)
            // If nothing was copied without error, the listener gets a final call, e.g. (0, -1)
            // for an empty body of unknown length.
            if (exception == null && totalBytesRead == 0L) {
                listener(totalBytesRead, contentLength)
            }
        } finally {
            BufferPool.recycle(buffer)
        }
    }
}
