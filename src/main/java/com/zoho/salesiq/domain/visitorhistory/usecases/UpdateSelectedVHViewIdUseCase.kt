/*
 * Saves which visitor history view is selected, scoped to the Portal given at construction.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

/**
 * Because portal is fixed in the constructor, callers pass only a viewId, and each instance writes
 * for a single portal.
 */
class UpdateSelectedVHViewIdUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {

    suspend operator fun invoke(viewId: Long): SiqResult<Unit> {
        return visitorHistoryRepository.updateSelectedVisitorHistoryViewId(portal, viewId)
    }
}
