/*
 * Keeps a repository implementation but exposes it only through the ConversationsRepository
 * interface.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository

class ConversationsHolder4(conversationsRepository: ConversationsRepositoryImpl) {
    val conversationsRepository: ConversationsRepository = conversationsRepository
}
