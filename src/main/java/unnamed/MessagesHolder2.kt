/*
 * Keeps the given message repository, exposed under its MessageSource type.
 */
package unnamed

class MessagesHolder2(messagesRepository: MessageRepository) {
    val messagesRepository: MessageSource = messagesRepository
}
