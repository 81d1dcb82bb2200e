/*
 * Forwards a portal state update, with its ids and plid, to the conversations repository's
 * updatePortalState.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalUpdateUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(id: Long, portal: Portal, portalId: Long?, plid: String) =
        conversationsRepository.updatePortalState(id, portal, portalId, plid)
}
