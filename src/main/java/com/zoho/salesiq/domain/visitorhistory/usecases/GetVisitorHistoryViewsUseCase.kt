/*
 * Exposes the visitor history views for one portal as a use case. The portal is fixed at
 * construction, so callers pass no arguments.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import kotlinx.coroutines.flow.Flow

class GetVisitorHistoryViewsUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    /**
     * The SiqResult wraps a Flow, so callers check the result first and then collect the flow to
     * receive each emitted list of views.
     */
    suspend operator fun invoke(): SiqResult<Flow<List<VisitorHistoryView>>> {
        return visitorHistoryRepository.getVisitorHistoryViews(portal)
    }
}
