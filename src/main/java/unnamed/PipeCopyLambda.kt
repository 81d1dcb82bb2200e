package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Continuously copies bytes read from [split] into both [first] and [second].
 *
 * @param split The channel to read bytes from.
 * @param first The first output channel to write bytes to.
 * @param second The second output channel to write bytes to.
 */
class PipeCopyLambda(
    private val split: DeferredValue,
    private val first: Channel2,
    private val second: Channel2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val buff = BufferPool.obtain()
        try {
            while (!split.isClosed()) {
                val read = split.read(buff, offset = 0, length = buff.size)
                // Both writes run concurrently, and awaitAll waits for both before the next read
                // reuses the shared buffer.
                listOf(
                    scope.async { first.write(buff, length = read) },
                    scope.async { second.write(buff, length = read) }
                ).awaitAll()
            }
            // A recorded close cause is rethrown so the catch cancels all three channels.
            split.closeCause()?.let { throw it }
        } catch (cause: Throwable) {
            split.cancel(cause)
            first.cancel(cause)
            second.cancel(cause)
        } finally {
            // The buffer returns to the pool on every exit path.
            BufferPool.recycle(buff)
            clearChannel(first)
            clearChannel(second)
        }
    }
}
