/*
 * Use case bound to one Portal at construction, so invoke takes no arguments and always asks the
 * repository for that portal's selected view id.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class GetSelectedVHViewIdUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    suspend operator fun invoke(): SiqResult<Long?> =
        visitorHistoryRepository.getSelectedVisitorHistoryViewId(portal)
}
