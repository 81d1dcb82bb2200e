package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted list and passes the result on to [collector].
 */
class FilteringCollector(
    private val collector: FlowCollector<List<Message?>?>,
    private val mapper: AppDatabase
) : FlowCollector<List<MessageEntity?>?> {
    /** Emits the converted list to the underlying collector. */
    override suspend fun emit(value: List<MessageEntity?>?) {
        // Each emitted value is converted and forwarded once, in the order received.
        collector.emit(ListConverterUtil.mapList(value, MessageExtrasMapper.DEFAULT, false))
    }
}
