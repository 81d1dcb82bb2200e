package unnamed

/**
 * Channel-based emitter to collect the source flow into.
 */
class IndexedEmitter<in T>(
    val source: ChannelSender<IndexedValue<T>>,
    val index: Int,
) : FlowCollector<T> {

    override suspend fun emit(value: T): Unit {
        // Each value is tagged with this emitter's index so the receiver can tell the sources
        // apart.
        source.send(IndexedValue(index, value))
        CoroutineYield.yieldNow()
    }
}
