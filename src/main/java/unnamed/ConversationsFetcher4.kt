/*
 * Passes a message-count fetch for a portal and wmsid to the repository unchanged, limited by
 * daysBefore and an optional count.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ConversationsFetcher4(
    private val conversationsRepository: ConversationsRepository2
) {
    
    suspend operator fun invoke(
        portal: Portal,
        wmsid: Long,
        daysBefore: Long,
        count: Long?,
    ) = conversationsRepository.fetchMessageCount(portal, wmsid, daysBefore, count)
}
