/*
 * Exposes the given message sender as a MessageDataSource field fixed at construction.
 */
package unnamed

class MessagesRepositoryHolder(
    messagesRepository: MessageSender3,
) {
    @JvmField
    val messagesRepository: MessageDataSource

    init {
        this.messagesRepository = messagesRepository
    }
}
