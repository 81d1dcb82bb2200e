/*
 * Syncs the visitors of one view by combining the caller's view id and start key with the portal
 * and time zone offset fixed at construction.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class SyncVisitorsUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal,
    private val tzOffset: Long
) {
    suspend operator fun invoke(viewId: Long, startKey: String): SiqResult<String> {
        return visitorHistoryRepository.syncVisitors(portal, viewId, startKey, tzOffset)
    }
}
