/*
 * Both methods forward straight to the repository's removeVisitors calls; the status variant
 * passes status.value before the portal.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus

class LiveVisitorsFetcher(
    val liveVisitorsRepository: LiveVisitorsRepository,
) {
    suspend fun fetchVisitors(portal: Portal) = liveVisitorsRepository.removeVisitors(portal)
    suspend fun fetchVisitorsByStatus(
        portal: Portal,
        status: LiveVisitorStatus,
    ) = liveVisitorsRepository.removeVisitorsById(status.value, portal)
}
