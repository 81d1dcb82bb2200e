/*
 * Holds a conversations repository and exposes it only as a ConversationsDataSource.
 */
package unnamed

class ConversationsHolder2(conversationsRepository: ConversationsRepository) {
    val conversationsRepository: ConversationsDataSource = conversationsRepository
}
