/*
 * Sends a reply to a visitor through the repository. It adds the instance's portal to the caller's
 * uuid, subject, cc emails, content and sender address.
 */
package com.zoho.salesiq.domain.visitorhistory.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.ReplyVisitor
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class ReplyVisitorUseCase(
    private val visitorHistoryRepository: VisitorHistoryRepository,
    private val portal: Portal
) {
    suspend operator fun invoke(
        uuid: String,
        subject: String,
        ccEmails: String,
        content: String,
        fromAddress: String
    ): SiqResult<ReplyVisitor> {
        // Arguments are passed by position, so their order must match replyVisitor's parameters.
        // ccEmails travels as one String, not as a list.
        return visitorHistoryRepository.replyVisitor(
            portal, uuid, subject, ccEmails, content, fromAddress
        )
    }
}
