/*
 * Holds a conversations repository, exposed as a ConversationsInteractor2.
 */
package unnamed

class ConversationsHolder3(conversationsRepository: ConversationsRepository) {
    val repo: ConversationsInteractor2

    init {
        repo = conversationsRepository
    }
}
