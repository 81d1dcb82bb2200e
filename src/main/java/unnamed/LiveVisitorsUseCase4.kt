package unnamed

import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus

class LiveVisitorsUseCase4(
    val repository: LiveVisitorsRepository
) {
    suspend fun fetchVisitorStatus(portal: Portal): SiqResult<CountResultDto> {
        return repository.getVisitorsCount(portal)
    }

    suspend fun countAvailableVisitors(
        portal: Portal,
        currentTs: Long,
        isInitialFetch: Boolean
    ): SiqResult<Int> {
        // The cast throws ClassCastException for any other LiveVisitorsRepository implementation.
        val dao: LiveVisitorsDao =
            (repository as LiveVisitorsRepositoryImpl).localDataSource.liveVisitorsDao
        return SiqResult.success(
            if (isInitialFetch) {
                dao.getVisitorsCount(
                    portal.soid,
                    LiveVisitorStatus.AVAILABLE.value,
                    currentTs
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
