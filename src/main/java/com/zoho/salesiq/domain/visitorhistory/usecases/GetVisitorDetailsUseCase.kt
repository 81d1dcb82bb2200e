/*
 * Use case holding a fixed Portal, so each call supplies only the uuid; it returns the
 * repository's SiqResult wrapping a Flow of nullable VisitorDetails unchanged.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import kotlinx.coroutines.flow.Flow

class GetVisitorDetailsUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    suspend operator fun invoke(uuid: String): SiqResult<Flow<VisitorDetails?>> =
        visitorHistoryRepository.getVisitorDetails(portal, uuid)
}
