/*
 * Declares an empty class constructed from a MessageRepository2.
 */
package unnamed

class MessageRepositoryHolder2(messageRepository: MessageRepository2)
