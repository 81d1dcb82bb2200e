package com.zoho.salesiq.domain.messages.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import javax.inject.Inject

/**
 * A Use Case that invokes the repository's method for marking a message as deleted along
 * with its deleted time.
 */
class UpdateDeletedMessageInDbUseCase @Inject constructor(
    private val messageRepository: BaseMessageRepository
) {
    /**
     * deletedTime is forwarded without any unit or range conversion, so callers must supply it in
     * the form the repository expects.
     */
    suspend operator fun invoke(
        portal: Portal,
        chatId: String,
        messageUID: String,
        deletedTime: Long
    ): SiqResult<Unit> =
        messageRepository.updateDeletedMessage(portal, chatId, messageUID, deletedTime)
}
