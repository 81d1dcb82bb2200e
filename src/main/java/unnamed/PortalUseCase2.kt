/*
 * Fetches portal data by casting its AgentStore to AgentStoreImpl and passing all five arguments
 * unchanged to fetchPortalData.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalUseCase2(
    @JvmField val repository: AgentStore
) {
    suspend operator fun invoke(
        portal: Portal?,
        id: String?,
        startTime: Long?,
        endTime: Long?,
        type: String?
    ) = (repository as AgentStoreImpl).fetchPortalData(portal, id, startTime, endTime, type)
}
