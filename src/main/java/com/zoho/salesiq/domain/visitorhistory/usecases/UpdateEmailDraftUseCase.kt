/*
 * Saves an email draft for one uuid by passing both values straight to the visitor history
 * repository.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class UpdateEmailDraftUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository
) {
    /**
     * The repository's SiqResult is returned unchanged, with no checks here.
     */
    suspend operator fun invoke(uuid: String, draft: String): SiqResult<Unit> {
        return visitorHistoryRepository.updateEmailDraft(uuid, draft)
    }
}
