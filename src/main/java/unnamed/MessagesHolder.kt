/*
 * Exposes the given sender as a MessageDataSource through its repository property.
 */
package unnamed

class MessagesHolder(messagesRepository: MessageSender3) {
    val repository: MessageDataSource = messagesRepository
}
