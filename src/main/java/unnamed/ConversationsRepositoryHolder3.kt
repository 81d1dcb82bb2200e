/*
 * Exposes a conversations interactor only through the repository contract type.
 */
package unnamed

class ConversationsRepositoryHolder3(conversationsRepository: ConversationsInteractor2) {
    val conversationsRepository: ConversationsRepositoryContract = conversationsRepository
}
