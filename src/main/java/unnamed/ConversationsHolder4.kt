package unnamed

/**
 * Stores the implementation under the interface type, so users see only ConversationsRepository.
 */
class ConversationsHolder4(conversationsRepository: ConversationsRepositoryImpl) {
    val conversationsRepository: ConversationsRepository = conversationsRepository
}
