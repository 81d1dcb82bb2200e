package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * Syncs the live insights of a portal, narrowed to the given departments when any are set.
 */
class SyncLiveInsightsUseCase(val reportsRepository: ReportsRepository2) {
    suspend fun fetchLiveInsights(portal: Portal, departmentDepId: String?): SiqResult<Boolean> =
        reportsRepository.syncLiveInsights(portal, departmentDepId)
}
