package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Collector that maps each emitted list through [mapper] and emits the result to [delegate].
 */
private class ListEmitter(
    private val delegate: FlowCollector4,
    private val mapper: CannedReplyRepository,
    private val portal: Portal,
    private val pageSize: Int,
    private val startTime: Long?,
    private val endTime: Long?,
    private val chatId: String?,
    private val timestamp: Long
) : FlowCollector4 {
    /**
     * Every list is mapped with the same paging, time range and chat values that were fixed at
     * construction.
     */
    override suspend fun emit(value: Any?) {
        // A value that is not a list fails here with ClassCastException.
        val entities = value as List<CannedReplyEntity>
        val replies = mapper.buildCannedReplies(portal, entities, pageSize, startTime, endTime, chatId, timestamp)
        delegate.emit(replies)
    }
}
