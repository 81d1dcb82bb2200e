/*
 * Offers one suspending lookup that hands portal, userhash, messageId and siq_id straight to
 * AgentStore.fetchChatDetails and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class MessageLinks(val repository: AgentStore) {

    suspend fun getMessageLinks(
        portal: Portal,
        userhash: String,
        messageId: String,
        siq_id: String
    ) = repository.fetchChatDetails(portal, userhash, messageId, siq_id)
}
