package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving tracking information about live visitors.
 *
 * This use case returns a Flow of LiveVisitorsTracking lists.
 *
 * @property liveVisitorsRepository Repository for accessing live visitor tracking data
 */
class GetLiveVisitorsTrackingUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {

    /**
     * Executes the use case to get visitor tracking information.
     *
     * @param portal Portal configuration
     * @param attender ID of the attender used for filtering
     * @param isHideContacted Whether to exclude contacted visitors from tracking
     * @return Result containing a Flow that emits visitor tracking updates
     */
    suspend operator fun invoke(
        portal: Portal,
        attender: Long,
        isHideContacted: Boolean
    ): SiqResult<Flow<List<LiveVisitorsTracking>>> {
        // The filters are forwarded unchanged. The SiqResult only says whether the tracking stream
        // could be obtained, and updates come only while the caller collects the returned Flow.
        return liveVisitorsRepository.getVisitorsTracking(portal, attender, isHideContacted)
    }
}
