/*
 * Stores the given sender as its messagesRepository, typed as MessageDataSource.
 */
package unnamed

class MessagesRepositoryHolder2(messagesRepository: MessageSender3) {

    val messagesRepository: MessageDataSource

    init {
        this.messagesRepository = messagesRepository
    }
}
