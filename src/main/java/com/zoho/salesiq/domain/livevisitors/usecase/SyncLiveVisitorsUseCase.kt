/*
 * Asks the injected BaseLiveVisitorRepository to sync live visitors for one attender and returns
 * its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject

public class SyncLiveVisitorsUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * fields defaults to null, so callers may omit it; lastSyncTime is also nullable, and both are
     * forwarded as given.
     */
    public suspend operator fun invoke(
        portal: Portal,
        attender: Long,
        lastSyncTime: Long?,
        fields: String? = null
    ): SiqResult<Unit> = liveVisitorsRepository.syncVisitors(
        portal = portal,
        attender = attender,
        lastSyncTime = lastSyncTime,
        fields = fields
    )
}
