/*
 * Holds a MessageSender3, exposed only as a MessageDataSource repository.
 */
package unnamed

class MessagesHolder4(messagesRepository: MessageSender3) {
    val repository: MessageDataSource
    init {
        this.repository = messagesRepository
    }
}
