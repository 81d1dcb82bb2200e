/*
 * Exposes the given interactor as conversationsRepository, typed as a ConversationsSource.
 */
package unnamed

class ConversationsStore(conversationsRepository: ConversationsInteractor2) {
    val conversationsRepository: ConversationsSource = conversationsRepository
}
