/*
 * Each call builds a new ConversationsStore around the value that AcknowledgementSender.create()
 * returns.
 */
package unnamed

internal object DefaultValueFactory : () -> ConversationsStore {

    override fun invoke() = ConversationsStore(
        AcknowledgementSender.create()
    )
}
