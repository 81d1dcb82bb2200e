/*
 * Holds one MessageRepository2 instance as an immutable public property.
 */
package unnamed

class MessageRepositoryHolder(
    val messageRepository: MessageRepository2
)
