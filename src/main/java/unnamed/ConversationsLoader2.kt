/*
 * Loads a page of conversations for a portal, starting at an offset, through the repository.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class ConversationsLoader2(val conversationsRepository: ConversationsRepository2) {

    suspend fun loadConversations(portal: Portal, offset: Long): SiqResult<Any> {
        // The cast requires the repository to be a ConversationsRepositoryImpl; any other
        // implementation causes a ClassCastException.
        return (conversationsRepository as ConversationsRepositoryImpl).loadConversations(portal, offset)
    }
}
