package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * Syncs the operator reports of a portal over a time window with the applied department and
 * operator filters.
 */
class SyncOperatorReportsUseCase(val reportsRepository: ReportsRepository2) {
    suspend fun fetchReports(
        portalInfo: Portal,
        fromTime: Long,
        toTime: Long,
        departmentDepId: String?,
        agentIds: String?
    ): SiqResult<Boolean> =
        reportsRepository.syncOperatorReports(portalInfo, fromTime, toTime, departmentDepId, agentIds)
}
