/*
 * Inserts the visitor info header into a chat's transcript through the injected
 * BaseMessageRepository, returning its SiqResult unchanged.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class InsertVisitorHeaderUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * Arguments go through in their declared order. Unlike the typing use case, time is nullable
     * here, so the repository deals with a missing timestamp.
     */
    suspend operator fun invoke(
        portal: Portal?,
        chatId: String?,
        visitorInfoHeader: TranscriptMessage.VisitorInfoHeader?,
        uvid: String?,
        time: Long?
    ): SiqResult<Unit> = messageRepository.insertVisitorHeader(
        portal, chatId, visitorInfoHeader, uvid, time
    )
}
