/*
 * Exposes a message sender only through the messages repository contract type.
 */
package unnamed

class MessagesRepositoryHolder10(messagesRepository: MessageSender3) {
    val messagesRepository: MessagesRepositoryContract = messagesRepository
}
