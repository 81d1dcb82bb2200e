/*
 * Adds one live visitor for an attender by forwarding every argument unchanged to the injected
 * BaseLiveVisitorRepository and returning its SiqResult as is.
 */
package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import java.util.Hashtable
import javax.inject.Inject

public class InsertLiveVisitorUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * visitor is a java.util.Hashtable, which rejects null keys and values; only the map reference
     * itself may be null.
     */
    public suspend operator fun invoke(
        portal: Portal,
        attender: Long,
        visitor: Hashtable<String, Any>?,
        forceAvailability: Boolean
    ): SiqResult<Unit> = liveVisitorsRepository.insertLiveVisitor(
        portal = portal,
        attender = attender,
        visitor = visitor,
        forceAvailability = forceAvailability
    )
}
