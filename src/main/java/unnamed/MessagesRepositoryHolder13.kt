/*
 * Exposes the given MessagesRepositoryImpl only through its MessagesRepository type.
 */
package unnamed

internal class MessagesRepositoryHolder(messagesRepository: MessagesRepositoryImpl) {
    val repository : MessagesRepository = messagesRepository
}
