/*
 * Forwards a visitor priority change for a portal to the live visitor repository and returns its
 * result unchanged; one invoke form sends only the new priority, the other also sends the previous
 * one.
 */
package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository

import javax.inject.Inject

/**
 * Holds no state of its own, so each call is handed straight to the injected repository.
 */
class UpdateVisitorPriorityUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository,
) {
    /**
     * Use this form when the caller has no previous priority to report.
     */
    suspend operator fun invoke(
        portal: Portal,
        priority: Int,
        uvid: String,
    ): SiqResult<Unit> {
        return liveVisitorsRepository.updateVisitorPriority(
            portal = portal,
            priority = priority,
            uvid = uvid,
        )
    }

    /**
     * Updates the priority of the visitor with the given [uvid], passing along its [previousPriority].
     */
    suspend operator fun invoke(
        portal: Portal,
        priority: Int,
        previousPriority: Int,
        uvid: String,
    ): SiqResult<Unit> {
        // Unlike the three-argument form, this call also hands previousPriority to the repository.
        return liveVisitorsRepository.updateVisitorPriority(
            portal = portal,
            priority = priority,
            previousPriority = previousPriority,
            uvid = uvid,
        )
    }
}
