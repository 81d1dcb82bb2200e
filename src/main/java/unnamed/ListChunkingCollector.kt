/*
 * Converts each emitted list of message extras into entities using the config's thread id and
 * converter, then passes them downstream.
 */
package unnamed

internal class ListChunkingCollector(
    val downstream: FlowCollector3,
    val config: MessageSender3
) : FlowCollector3 {

    override suspend fun emit(value: List<MessageExtras?>?) {
        val entities = MessageEntityMapper.toEntityList(
            message = value,
            threadId = config.threadId,
            messageSendingVisibilityConfig = config.converter
        )
        downstream.emit(entities)
    }
}
