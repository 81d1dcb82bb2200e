/*
 * Casts the callback to reach its channel, then passes that channel to the holder's source.
 */
package unnamed

class WriteToSuspendLambda(private val holder: AbstractHolder) {
    suspend operator fun invoke(callback: ExtendedCallback) {
        val channel = (callback as ScopedChannel).channel
        (holder as MetadataDataSource).source(channel)
    }
}
