/*
 * Updates a visitor's last message info by forwarding portal, message and uvid by name to the
 * injected BaseLiveVisitorRepository and returning its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject

/**
 * Holds no state beyond the repository reference, so one instance can serve repeated calls.
 */
public class UpdateVisitorLastMessageInfo @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * Message (nullable) comes before uvid.
     */
    public suspend operator fun invoke(
        portal: Portal,
        message: String?,
        uvid: String
    ): SiqResult<Unit> = liveVisitorsRepository.updateVisitorLastMessageInfo(
        portal = portal,
        message = message,
        uvid = uvid
    )
}
