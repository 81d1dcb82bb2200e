/*
 * Suspending wrapper that hands a portal to the conversations repository to fetch and save its
 * configurations.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalConversationsLoader(@JvmField val conversationsRepository: ConversationsRepository) {

    suspend fun invoke(portal: Portal) = conversationsRepository.fetchAndSaveConfigurations(portal)
}
