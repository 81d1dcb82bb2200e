/*
 * Wraps one MessageRepository3 and exposes it as a read-only property.
 */
package unnamed

class MessageRepositoryHolder3(messageRepository: MessageRepository3) {
    val messageRepository = messageRepository
}
