package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * Syncs the brand reports of a portal over a time window, narrowed to the given brands when any are set.
 */
class SyncBrandReportsUseCase(val reportsRepository: ReportsRepository2) {
    suspend fun fetchReports(fromTime: Long, toTime: Long, portal: Portal, brandIds: String?): SiqResult<Boolean> =
        reportsRepository.syncBrandReports(fromTime, toTime, portal, brandIds)
}
