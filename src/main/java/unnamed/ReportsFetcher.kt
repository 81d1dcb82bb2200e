/*
 * Use case that forwards a report query for a portal and time range to the repository and returns
 * its result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ReportsFetcher(private val reportsRepository: ReportsRepository2) {

    suspend operator fun invoke(
        startTime: Long,
        endTime: Long,
        portal: Portal,
        query: String
    ) = reportsRepository.fetchReportData(startTime, endTime, portal, query)
}
