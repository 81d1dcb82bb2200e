/*
 * Asks the repository to send a push notification to a visitor on the portal supplied at
 * construction. The visitor is named by both id and uuid, and the result carries only success or
 * failure.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class SendPushNotificationUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    /**
     * targetLink and imageUrl may be null and are forwarded as they are, while title and message
     * are required.
     */
    suspend operator fun invoke(
        visitorId: Long,
        uuid: String,
        title: String,
        message: String,
        targetLink: String?,
        imageUrl: String?
    ): SiqResult<Unit> {
        return visitorHistoryRepository.sendPushNotification(
            portal, visitorId, uuid, title, message, targetLink, imageUrl
        )
    }
}
