package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving live visitors based on different filtering criteria.
 *
 * This use case provides three different ways to retrieve visitor information:
 * 1. As a Flow for reactive updates
 * 2. Filtered by availability status
 * 3. All visitors of the portal
 *
 * @property liveVisitorsRepository Repository for accessing live visitor data
 */
class GetLiveVisitorsUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * Executes the use case to get a stream of live visitors with filtering options.
     *
     * @param portal Portal configuration
     * @param priority Priority used for filtering
     * @param searchKey Search query to filter visitors
     * @param attender ID of the attender used for filtering
     * @param isHideContacted Whether to exclude previously contacted visitors
     * @return Result containing a Flow that emits the filtered visitor list
     */
    suspend operator fun invoke(
        portal: Portal,
        priority: Int,
        searchKey: String,
        attender: Long,
        isHideContacted: Boolean
    ): SiqResult<Flow<List<LiveVisitor>>> {
        // All five filters are forwarded exactly as given. Nothing trims searchKey or range-checks
        // priority, so an empty searchKey or any Int priority reaches the repository as is.
        return liveVisitorsRepository.getVisitors(portal, priority, searchKey, attender, isHideContacted)
    }

    /**
     * Executes the use case to get visitors filtered by availability status.
     *
     * @param portal Portal configuration
     * @param availability Filter by visitor availability
     * @return Result containing the list of visitors matching the availability criteria
     */
    suspend operator fun invoke(
        portal: Portal,
        availability: LiveVisitorStatus
    ): SiqResult<List<LiveVisitor>> {
        // The repository receives the value property of the status, not the LiveVisitorStatus
        // object. Whatever that property holds for each entry decides the filtering.
        return liveVisitorsRepository.getVisitors(portal, availability.value)
    }

    /**
     * Executes the use case to get the visitors of the portal.
     *
     * @param portal Portal configuration
     * @return Result containing the list of visitors
     */
    suspend operator fun invoke(
        portal: Portal
    ): SiqResult<List<LiveVisitor>> {
        // This is an unfiltered one-shot list, not a stream, so visitors who arrive or leave after
        // the call are missing from it. Any new overload needs a parameter list that differs from
        // the three here.
        return liveVisitorsRepository.getVisitors(portal)
    }
}
