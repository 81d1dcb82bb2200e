/*
 * Triggers a sync of one visitor's details by uuid for the stored portal and returns the
 * repository's SiqResult of String unchanged.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class SyncVisitorDetailsUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    suspend operator fun invoke(uuid: String): SiqResult<String> {
        return visitorHistoryRepository.syncVisitorDetails(portal, uuid)
    }
}
