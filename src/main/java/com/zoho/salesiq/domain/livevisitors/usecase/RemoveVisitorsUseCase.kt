/*
 * Removes live visitors through the injected BaseLiveVisitorRepository with two invoke overloads,
 * each returning the repository's SiqResult unchanged.
 */
package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject

public class RemoveVisitorsUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * Passes availability.value rather than the LiveVisitorStatus itself, so the repository only
     * sees the underlying value.
     */
    public suspend operator fun invoke(availability: LiveVisitorStatus, portal: Portal): SiqResult<Unit> =
        liveVisitorsRepository.removeVisitors(availability.value, portal)

    /**
     * Omits availability and calls the single-argument removeVisitors overload instead.
     */
    public suspend operator fun invoke(portal: Portal): SiqResult<Unit> =
        liveVisitorsRepository.removeVisitors(portal)
}
