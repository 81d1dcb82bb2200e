/*
 * Exposes the given interactor as a ConversationsSource field.
 */
package unnamed

internal class ConversationsRepositoryHolder(
    conversationsRepository: ConversationsInteractor2
) {
    @JvmField
    val conversationsRepository: ConversationsSource = conversationsRepository
}
