/*
 * Use case that reads the email draft for a visitor uuid by passing it to the repository and
 * returning its result unchanged.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class GetEmailDraftUseCase(private val visitorHistoryRepository: VisitorHistoryRepository) {
    suspend operator fun invoke(uuid: String): SiqResult<String?> =
        visitorHistoryRepository.getEmailDraft(uuid)
}
