package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving information about a specific live visitor.
 *
 * This use case returns a Flow of LiveVisitor data for a given
 * visitor ID (UVID).
 *
 * @property liveVisitorsRepository Repository for accessing live visitor data
 */
class GetLiveVisitorUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * Executes the use case to get a visitor's information.
     *
     * @param portal Portal configuration
     * @param uvid ID of the specific visitor
     * @return Result containing a Flow that emits LiveVisitor details
     */

    suspend operator fun invoke(
        portal: Portal,
        uvid: String
    ): SiqResult<Flow<LiveVisitor?>> {
        // uvid is passed through without any check, so an empty or unknown ID is handled only by
        // the repository. The returned Flow is not collected here.
        return liveVisitorsRepository.getVisitor(portal, uvid)

    }
}
