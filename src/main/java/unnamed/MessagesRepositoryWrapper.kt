/*
 * Holds the given MessagesRepository, exposed only as a MessageDataSource.
 */
package unnamed

internal class MessagesRepositoryWrapper(messagesRepository: MessagesRepository) {
    val repository: MessageDataSource = messagesRepository
}
