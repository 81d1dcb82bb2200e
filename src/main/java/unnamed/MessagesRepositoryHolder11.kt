/*
 * Exposes the given MessageSender3 through the repository property typed as MessageStore.
 */
package unnamed

class MessagesRepositoryHolder11(
    messagesRepository: MessageSender3,
) {
    val repository: MessageStore = messagesRepository
}
