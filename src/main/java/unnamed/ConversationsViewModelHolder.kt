package unnamed

class ConversationsViewModelHolder(conversationsRepository: ConversationsRepositoryImpl) {
    /**
     * Exposes the implementation only through the ConversationsRepository interface type.
     */
    val conversationsInteractor: ConversationsRepository = conversationsRepository
}
