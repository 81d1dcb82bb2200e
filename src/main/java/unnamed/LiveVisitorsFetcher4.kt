/*
 * Returns a flow of live visitor tracking lists for the portal's soid, read from the local DAO and
 * mapped item by item to domain entities. isPriority selects the priority-count query with
 * lastUpdatedTime; otherwise lastUpdatedTime is ignored. The result is always a success.
 */
package unnamed

import com.zoho.salesiq.data.livevisitors.repository.mapper.toDomainEntity
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class LiveVisitorsFetcher4(val repository: LiveVisitorsRepository) {

    suspend fun fetchLiveVisitors(
        portal: Portal,
        lastUpdatedTime: Long,
        isPriority: Boolean
    ): SiqResult<Flow<List<LiveVisitorsTracking>>> {

        // Resolve the DAO instance from the repository
        val db = (repository as LiveVisitorsRepositoryImpl).liveVisitorLocalDataSource
        // The repository must be a LiveVisitorsRepositoryImpl, or the cast above throws
        // ClassCastException.
        val dao = db.dao

        val flow = if (isPriority) {
            dao.getVisitorsPriorityCount(
                portal.soid,
                lastUpdatedTime
            )
        } else {
            dao.getLiveVisitorsTracking(portal.soid)
        }

        // Mapping runs on each emission of the flow, not at call time.
        return SiqResult.success(
            flow.map { list -> list.map { it.toDomainEntity() } }
        )
    }
}
