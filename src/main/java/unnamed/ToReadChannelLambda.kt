/*
 * Casts the source to BlockDataSource and runs block on the ScopedChannel's channel; a
 * ClassCastException is thrown if either cast fails.
 */
package unnamed

class ToReadChannelLambda(private val thisToReadChannel: MetadataDataSource) {
    suspend operator fun invoke(byteChannel: ExtendedCallback) {
        return (thisToReadChannel as BlockDataSource).block((byteChannel as ScopedChannel).channel)
    }
}
