/*
 * Exposes the given sender only through its MessageDataSource type, as repository.
 */
package unnamed

class MessageRepositoryHolder4(messagesRepository: MessageSender3) {
    val repository: MessageDataSource = messagesRepository
}
