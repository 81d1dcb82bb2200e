package unnamed

/**
 * Holds the [MessageRepository] it is created with.
 */
class MessageRepositoryHolder(val messageRepository: MessageRepository)
