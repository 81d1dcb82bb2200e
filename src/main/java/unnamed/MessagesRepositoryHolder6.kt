/*
 * Exposes the given MessageDataSource typed as MessagesRepository and holds nothing else.
 */
package unnamed

class MessagesRepositoryHolder6(
    messagesRepository: MessageDataSource
) {
    val messagesRepository: MessagesRepository = messagesRepository
}
