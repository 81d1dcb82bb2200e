/*
 * Forwards a portal and an Int status to the message repository's uploading-message status update,
 * returning its SiqResult.
 */
package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

class UpdateUploadingMessageStatusUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository,
) {
    /**
     * No range check on status happens here; any value reaches the repository.
     */
    suspend operator fun invoke(
        portal: Portal,
        status: Int,
    ): SiqResult<Unit> = messageRepository.updateUploadingMessageStatus(
        portal = portal,
        status = status,
    )
}
