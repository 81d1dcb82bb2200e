package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import java.util.Hashtable
import javax.inject.Inject

/**
 * Use case for retrieving filter titles for visitor tracking.
 *
 * @property liveVisitorsRepository Repository for accessing tracking filter data
 */
class GetTrackingFilterTitlesUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {

    /**
     * Executes the use case to get available tracking filter titles.
     *
     * @param soid Identifier used to look up the filter titles
     * @return Result containing a map of filter indices to their display titles
     */
    suspend operator fun invoke(soid: Long): SiqResult<Hashtable<Int, String>> {
        // soid is forwarded without a check. Because the result is a java.util.Hashtable, which
        // rejects null keys and values, the map never holds a null title.
        return liveVisitorsRepository.getTrackingFilterTitles(soid)

    }
}
