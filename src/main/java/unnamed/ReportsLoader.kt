/*
 * Passes the portal and string straight to the repository and returns its report result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class ReportsLoader(private val reportsRepository: ReportsRepository2) {
    suspend fun fetchReports(portal: Portal?, s: String) = reportsRepository.getReports(portal, s)
}
