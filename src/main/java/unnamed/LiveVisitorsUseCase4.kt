/*
 * Exposes live visitor counts for a portal. The total count comes from the repository as a
 * one-shot result, while the available-visitor count is read as a Flow straight from the local
 * DAO.
 */
package unnamed

import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import kotlinx.coroutines.flow.Flow

class LiveVisitorsUseCase4(
    val repository: LiveVisitorsRepository
) {
    suspend fun fetchVisitorStatus(portal: Portal): SiqResult<Int> {
        return repository.getVisitorsCount(portal)
    }

    suspend fun countAvailableVisitors(
        portal: Portal,
        userId: Long,
        hideOfflineVisitors: Boolean
    ): SiqResult<Flow<Int>> {
        // Casts the repository to its implementation to reach the DAO, so any other repository
        // type throws ClassCastException here.
        val dao: LiveVisitorsDao =
            (repository as LiveVisitorsRepositoryImpl).liveVisitorLocalDataSource.dao
        return SiqResult.success(
            if (hideOfflineVisitors) {
                // The userId overload is used only when offline visitors are hidden. The other
                // branch queries by the portal's soid and the available status alone.
                dao.getVisitorsCount(
                    portal.soid,
                    LiveVisitorStatus.AVAILABLE.value,
                    userId
                )
            } else {
                dao.getVisitorsCount(
                    portal.soid,
                    LiveVisitorStatus.AVAILABLE.value
                )
            }
        )
    }
}
