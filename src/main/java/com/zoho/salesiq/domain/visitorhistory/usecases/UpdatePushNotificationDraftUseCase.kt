/*
 * Stores a push notification draft for one uuid through the visitor history repository.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class UpdatePushNotificationDraftUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
) {
    /**
     * The draft goes through untouched, and the repository's SiqResult is returned as is.
     */
    suspend operator fun invoke(uuid: String, draft: String): SiqResult<Unit> {
        return visitorHistoryRepository.updatePushNotificationDraft(uuid, draft)
    }
}
