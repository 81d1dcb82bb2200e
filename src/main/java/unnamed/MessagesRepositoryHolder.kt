/*
 * Exposes the given MessageSender3 only through its MessageDataSource type.
 */
package unnamed

class MessagesRepositoryHolder(
    messagesRepository: MessageSender3,
) {
    val messagesRepository: MessageDataSource = messagesRepository
}
