package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class LiveVisitorsFetcher4(val repository: LiveVisitorsRepository) {

    suspend fun fetchLiveVisitors(
        portal: Portal,
        lastUpdatedTime: Long,
        isPriority: Boolean
    ): SiqResult<FlowTransform> {

        // Resolve the DAO instance from the repository
        val db = (repository as LiveVisitorsRepositoryImpl).localSource
        val dao = db.liveVisitorsDao

        // Only the priority query uses lastUpdatedTime; tracking reads by portal alone.
        val flow = if (isPriority) {
            dao.getVisitorsPriorityCount(
                portal.soid,
                lastUpdatedTime
            )
        } else {
            dao.getLiveVisitorsTracking(portal.soid)
        }

        // Always reports success here.
        return SiqResult.success(
            FlowTransform(flow, 8)
        )
    }
}
