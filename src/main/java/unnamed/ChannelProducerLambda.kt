/*
 * Runs a producer block against a channel, wrapping the caller's scope together with the channel.
 * It can first tie the channel to the caller's job. A failure in the block is either rethrown or
 * used to close the channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ChannelProducerLambda(
    private val attachJob: Boolean,
    private val channel: Channel2,
    private val block: suspend CoroutineScope.() -> Unit,
    private val dispatcher: CoroutineDispatcherRef?,
) {

    suspend fun invoke(scope: CoroutineScope) {
        if (attachJob) {
            // The scope must carry a job under this key, or the not-null assertion throws before
            // the block runs.
            val job = scope.coroutineContext[Job_Key.KEY]!! as CoroutineJob
            (channel as ByteChannel).attachJob(job)
        }
        val channelScope = ScopedChannel(scope, channel)
        try {
            block(channelScope)
        } catch (e: Throwable) {
            // Only rethrow when running on a dispatcher of its own; otherwise the failure closes the channel.
            if (dispatcher != Dispatchers2.unconfined && dispatcher != null) {
                throw e
            }
            val ex = e
            (channel as ByteChannel).close(ex)
        }
    }
}
