/*
 * Fetches the visitors of one view for the portal given at construction. The view id and search
 * key go through to the repository unchanged.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import kotlinx.coroutines.flow.Flow

class GetVisitorsUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    /**
     * The visitor lists arrive only once the caller collects the Flow held in the successful
     * SiqResult.
     */
    suspend operator fun invoke(viewId: Long, searchKey: String): SiqResult<Flow<List<Visitor>>> {
        return visitorHistoryRepository.getVisitors(portal, viewId, searchKey)
    }
}
