package unnamed

class ConversationRepositoryHolder(
    conversationsRepository: ConversationsRepository
) {
    /**
     * Exposes the repository only through its ConversationsSource type.
     */
    val conversationsRepository: ConversationsSource = conversationsRepository
}
