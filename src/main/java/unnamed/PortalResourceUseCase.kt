/*
 * Delegates to ResourcesRepository.syncCannedReplies with the portal id and the Portal argument
 * named lastSyncTime, returning its SiqResult unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalResourceUseCase(private val resourcesRepository: ResourcesRepository) {

    suspend fun loadPortalResource(portalId: Int, lastSyncTime: Portal): SiqResult<*> {
        return resourcesRepository.syncCannedReplies(portalId, lastSyncTime)
    }
}
