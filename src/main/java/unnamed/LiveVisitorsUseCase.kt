/*
 * Wraps live-visitor queries: the visitor count and the status pages come from the repository,
 * while search reads the local DAO directly.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus

class LiveVisitorsUseCase(val liveVisitorsRepository: LiveVisitorsRepository) {

    suspend fun fetchVisitorCount(portal: Portal) = liveVisitorsRepository.getLiveVisitors(portal)

    /**
     * The repository receives the status's value rather than the enum itself.
     */
    suspend fun fetchVisitorsByStatus(
        portal: Portal,
        status: LiveVisitorStatus
    ) = liveVisitorsRepository.getLiveVisitorsPage(status.value, portal)

    suspend fun searchLiveVisitors(
        portal: Portal,
        code: Int,
        name: String,
        ciid: Long,
        filterByCiid: Boolean
    ) = liveVisitorsRepository.liveVisitorLocalDataSource.dao.run {
        // Search always returns success. When filterByCiid is true, ciid is added to the query;
        // when it is false, ciid is ignored.
        SiqResult.success(
            if (filterByCiid)
                getLiveVisitors(portal.soid, code, ciid, name)
            else
                getLiveVisitors(portal.soid, code, name)
        )
    }

}
