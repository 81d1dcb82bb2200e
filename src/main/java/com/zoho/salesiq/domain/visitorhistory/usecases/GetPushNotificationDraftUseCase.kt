/*
 * Use case that forwards a uuid to the repository and returns its push-notification draft as a
 * Flow inside SiqResult, where emissions may be null.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import kotlinx.coroutines.flow.Flow

class GetPushNotificationDraftUseCase(private val visitorHistoryRepository: VisitorHistoryRepository) {
    suspend operator fun invoke(uuid: String): SiqResult<Flow<PushNotificationDraft?>> =
        visitorHistoryRepository.getPushNotificationDraft(uuid)
}
