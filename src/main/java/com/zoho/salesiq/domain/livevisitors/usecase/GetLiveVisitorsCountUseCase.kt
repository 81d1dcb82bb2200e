package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving the number of live visitors.
 *
 * This use case provides two ways to get visitor counts:
 * 1. Observing a Flow of count updates based on filtering parameters
 * 2. Getting the total visitor count
 *
 * @property liveVisitorsRepository Repository for accessing live visitor data
 */
class GetLiveVisitorsCountUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * Executes the use case to get a stream of visitor counts with filtering options.
     *
     * @param portal Portal configuration
     * @param attender ID of the attender used for filtering
     * @param isHideContacted Whether to exclude contacted visitors from the count
     * @return Result containing a Flow that emits the count
     */
        suspend operator fun invoke(
        portal: Portal,
        attender: Long,
        isHideContacted: Boolean
    ): SiqResult<Flow<Int>> {
        // The Flow is returned uncollected, so count updates arrive only while the caller collects
        // it. The attender and isHideContacted filters reach the repository unchanged.
        return liveVisitorsRepository.getVisitorsCount(portal, attender, isHideContacted)
    }

    /**
     * Executes the use case to get the total number of live visitors.
     *
     * @param portal Portal configuration
     * @return Result containing the total number of visitors
     */
    suspend operator fun invoke(
        portal: Portal
    ): SiqResult<Int> {
        // This overload takes no filters and gives a single Int instead of a stream, so the value
        // reflects one moment and later changes are not seen. Kotlin picks between the overloads
        // by their argument lists.
        return liveVisitorsRepository.getVisitorsCount(portal)
    }


}
