/*
 * Holds the given MessageSender3 and exposes it as a MessageDataSource.
 */
package unnamed

class MessagesRepositoryHolder12(messagesRepository: MessageSender3) {
    val repository: MessageDataSource = messagesRepository
}
