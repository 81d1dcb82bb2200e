/*
 * Stores the given interactor and exposes it through a ConversationsSource-typed property.
 */
package unnamed

class ConversationsRepositoryHolder2(conversationsRepository: ConversationsInteractor) {

    val conversationsRepository: ConversationsSource=conversationsRepository
}
