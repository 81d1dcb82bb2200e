/*
 * Wraps a collector so each emitted list of local message entities is first converted to messages,
 * using the sender's application and converter, and then forwarded.
 */
package unnamed

public class MappingFlowCollector(
    private val delegate: FlowCollector3,
    private val config: MessageSender3
): FlowCollector3 {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        delegate.emit(
            (value as List<MessageEntityLocal>).toMessageList(
                config.application,
                MessageIdentifyPart.MessageMetaPart,
                config.converter
            )
        )
    }
}
