/*
 * Exposes the given MessageSender3 through a read-only property typed as MessageDataSource.
 */
package unnamed

class MessagesRepositoryHolder5(messagesRepository: MessageSender3) {

    val messagesRepository: MessageDataSource = messagesRepository

}
