/*
 * Thin wrapper that forwards a portal's report sync request, with its time range, report type and
 * creation source, unchanged to ReportsRepository2. It returns the repository's SiqResult as is,
 * so any failure reaches the caller untouched.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalReportFetcher(val reportsRepository: ReportsRepository2) {
    suspend fun fetchReports(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        reportType: String,
        creationSource: String
    ): SiqResult<Unit> {
        return reportsRepository.syncReports(
            portal = portal,
            startTime = startTime,
            endTime = endTime,
            reportType = reportType,
            creationSource = creationSource
        )
    }
}
