/*
 * Exposes the given ConversationsRepository as a read-only property typed as ConversationsSource.
 */
package unnamed

import com.zoho.salesiq.data.conversations.repository.ConversationsRepository

class ConversationRepositoryHolder(
    conversationsRepository: ConversationsRepository
) {
    val conversationsRepository: ConversationsSource = conversationsRepository
}
