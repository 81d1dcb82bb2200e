/*
 * Keeps a messages repository, stored under the MessagesRepository type, and exposes no
 * operations.
 */
package unnamed

class SendContextMessageUseCase(
    messagesRepository: MessagesRepositoryImpl
) {
    private val messagesRepository: MessagesRepository = messagesRepository
}
