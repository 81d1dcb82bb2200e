/*
 * Exposes the given ConversationsRepositoryImpl unchanged as conversationsInteractor, typed as
 * ConversationsRepository.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository

class ConversationsViewModelHolder(conversationsRepository: ConversationsRepositoryImpl) {
    val conversationsInteractor: ConversationsRepository = conversationsRepository
}
